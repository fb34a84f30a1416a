package com.drabeza.learning.core.data.certificate.query

import com.drabeza.learning.core.data.base.remote.query.GraphqlQuery

class SaveUserOpinionQuery(val courseId: String, val comment: String, val score: Int) : GraphqlQuery() {
    override val cacheTimeInMilliseconds = 0L
    /**
     * Score is an Int and goes in unquoted; the comment is escaped first.
     */
    override val query = """mutation { saveOpinion(courseId: "$courseId" comment: "${escapeGraphqlString(comment)}" score: $score) { id } }"""

    // The comment is free user text, so characters that would end or break the string literal are escaped
    private fun escapeGraphqlString(value: String) = value
            .replace("\\", "\\\\")
            .replace("\"", "\\\"")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
}
