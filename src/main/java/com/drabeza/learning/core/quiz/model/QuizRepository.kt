/*
 * Contract that loads a QuizListEntity from a URL, with a forceRefresh flag.
 */
package com.drabeza.learning.core.quiz.model

import com.drabeza.learning.core.data.quiz.entity.QuizListEntity
import rx.Observable

interface QuizRepository {

    fun fetchQuiz(url: String, forceRefresh: Boolean): Observable<QuizListEntity>
}
