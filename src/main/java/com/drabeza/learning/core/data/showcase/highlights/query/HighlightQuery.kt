/*
 * Builds the GraphQL text for a highlights request with a page size and an optional cursor.
 */
package com.drabeza.learning.core.data.showcase.highlights.query

import com.drabeza.learning.core.data.base.remote.query.GraphqlQuery
import java.util.concurrent.TimeUnit

class HighlightQuery(
    val queryLimit: Int,
    val lastEdgeCursor: String?
) : GraphqlQuery() {

    override val query =
        "{ highlights(${first()} ${after()}) { edges { node { id description uri imageUrl title } } } }"

    private fun first() = "first:$queryLimit"

    /**
     * With no cursor this is empty, so a limit of 5 gives highlights(first:5 ).
     */
    private fun after() = lastEdgeCursor?.let { "after:\"$it\"" } ?: ""

    override val cacheTimeInMilliseconds
        get() = TimeUnit.MINUTES.toMillis(0)
}
