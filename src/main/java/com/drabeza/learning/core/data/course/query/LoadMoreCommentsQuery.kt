/*
 * Builds a one-line GraphQL query for the next page of a course's opinions after a given cursor.
 * Both the id and the cursor are escaped, and the query uses the same opinion fields and pageInfo
 * as CourseQuery, with a cache time of zero.
 */
package com.drabeza.learning.core.data.course.query

import com.drabeza.learning.core.data.base.remote.query.GraphqlQuery
import java.util.concurrent.TimeUnit

class LoadMoreCommentsQuery(
    val courseId:   String,
    val cursor:     String
): GraphqlQuery() {

    //---------------------------------------------------------------------------------------------

    override val query: String =
        """{ course(id: "${courseId.replace("\\", "\\\\").replace("\"", "\\\"")}") { id opinions(first: 5 after: "${cursor.replace("\\", "\\\\").replace("\"", "\\\"")}") { pageInfo { hasNextPage hasPreviousPage startCursor endCursor } edges { node { id score createdTime comment userName } cursor } } } }"""

    //---------------------------------------------------------------------------------------------

    override val cacheTimeInMilliseconds: Long
        get() = TimeUnit.MINUTES.toMillis(0)

    //---------------------------------------------------------------------------------------------

    object DefaultValues {
        // Mirrors the literal first: 5 typed into the query; the query does not read this
        // constant, so changing one leaves the other as it was.
        const val numberOfCommentsLoadedPerRequest = 5
    }

    //---------------------------------------------------------------------------------------------

}
