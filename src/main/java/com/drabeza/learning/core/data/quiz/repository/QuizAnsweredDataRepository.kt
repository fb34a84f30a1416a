/*
 * Sends a quiz result to the learning server as a GraphQL mutation and gives back the server's
 * reply as an Observable string.
 */
package com.drabeza.learning.core.data.quiz.repository

import com.drabeza.learning.core.data.base.remote.LearningServerAPIBuilder
import com.drabeza.learning.core.data.quiz.query.QuizAnsweredQuery
import com.drabeza.learning.core.quiz.model.QuizAnswerRepository
import com.drabeza.learning.core.quiz.model.QuizResult
import rx.Observable

class QuizAnsweredDataRepository : QuizAnswerRepository {

    override fun sendQuizAnswered(classAssetId: String, data: QuizResult): Observable<String> {
        val query = QuizAnsweredQuery(classAssetId, data)
        // A new server client is built on every call.
        val server = LearningServerAPIBuilder ().build()

        // A null response, data or classQuizAnswered value emits an empty string instead of an
        // error; otherwise the value's toString() is emitted.
        return server.mutationQuizAnswered(query).map { it?.data?.classQuizAnswered?.toString() ?: "" }
    }
}
