package com.drabeza.learning.core.data.course.query

import com.drabeza.learning.core.data.base.remote.query.GraphqlQuery

/**
 * Backslashes are escaped before quotes, because the reverse order would double the backslash
 * added before each quote.
 */
class AddCourseToUserQuery(val courseId: String) : GraphqlQuery() {
    // the id is escaped so it can't break out of the GraphQL string literal
    override val query: String =
            """mutation { setCourse (courseId: "${courseId.replace("\\", "\\\\").replace("\"", "\\\"")}" ) { id } }"""

    override val cacheTimeInMilliseconds: Long = 0
}
