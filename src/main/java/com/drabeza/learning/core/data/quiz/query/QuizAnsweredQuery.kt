package com.drabeza.learning.core.data.quiz.query

import com.drabeza.learning.core.data.base.remote.query.GraphqlQuery
import com.drabeza.learning.core.quiz.model.QuizResult

/**
 * hits and misses are concatenated unquoted into the data string, e.g. 3 and 1 give "{ hits:3,
 * misses:1}".
 */
class QuizAnsweredQuery (classAssetId: String, data: QuizResult): GraphqlQuery(){
    // The id is escaped so it cannot break out of the quoted GraphQL string
    override val query: String = "mutation { classQuizAnswered ( classAssetId: \"" + classAssetId.replace("\\", "\\\\").replace("\"", "\\\"") + "\" data: \"{ hits:" + data.hits + ", misses:"+ data.misses +"}\" ) }"
    override val cacheTimeInMilliseconds: Long = 0
}
