/*
 * Contract for submitting a QuizResult for an answer id as an Observable.
 */
package com.drabeza.learning.core.quiz.model

import rx.Observable

interface QuizAnswerRepository {

    fun sendQuizAnswered(answerId: String,
                         quizResult: QuizResult): Observable<String>

}
