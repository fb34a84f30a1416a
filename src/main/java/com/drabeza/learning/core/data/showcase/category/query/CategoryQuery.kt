/*
 * Builds a paged GraphQL query on userCategories, aliased to categories in the response, with page
 * size and optional cursor placed in its argument list.
 */
package com.drabeza.learning.core.data.showcase.category.query

import com.drabeza.learning.core.data.base.remote.query.GraphqlQuery

import java.util.concurrent.TimeUnit

class CategoryQuery(
    val queryLimit: Int,
    val lastEdgeCursor: String?
) : GraphqlQuery() {

    override val query: String =
            "\"\n        {\n            categories: userCategories( ${first()} ${after()} ) {\n                pageInfo {\n                    hasNextPage\n                    hasPreviousPage\n                    startCursor\n                    endCursor\n                }\n                edges {\n                    node {\n                        id\n                        name\n                        bannerUrl\n                        tags {\n                            id\n                            text\n                        }\n                    }\n                    cursor\n                }\n            }\n        }"

    /**
     * Five minutes converts to 300000 milliseconds.
     */
    override val cacheTimeInMilliseconds: Long =
            TimeUnit.MINUTES.toMillis(5)

    /**
     * A null cursor renders as an empty string, so the first page is requested; cursor abc renders
     * as after:"abc".
     */
    private fun after() = lastEdgeCursor?.let { "after:\"${lastEdgeCursor}\"" }.orEmpty()

    /**
     * A limit of 10 renders as first:10.
     */
    private fun first() = "first:$queryLimit"
}
