/*
 * Defines a GraphQL query that asks for every category with no paging arguments, returning page
 * info plus each edge's cursor and node id, name, banner URL and tags.
 */
package com.drabeza.learning.core.data.showcase.category.query

import com.drabeza.learning.core.data.base.remote.query.GraphqlQuery

import java.util.concurrent.TimeUnit

class AllCategoryQuery : GraphqlQuery() {
    override val query: String =
            "\"\n        {\n            categories {\n                pageInfo {\n                    hasNextPage\n                    hasPreviousPage\n                    startCursor\n                    endCursor\n                }\n                edges {\n                    node {\n                        id\n                        name\n                        bannerUrl\n                        tags {\n                            id\n                            text\n                        }\n                    }\n                    cursor\n                }\n            }\n        }"

    /**
     * Zero minutes converts to 0 milliseconds, so the cache time for this query is zero.
     */
    override val cacheTimeInMilliseconds: Long =
            TimeUnit.MINUTES.toMillis(0)
}
