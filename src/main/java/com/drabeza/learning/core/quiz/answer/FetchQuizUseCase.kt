/*
 * Fetches quizzes from QuizRepository and maps the returned entity to a List of Quiz with
 * QuizListMapper; setJsonUrl must be called before the observable is built, while setRefresh is
 * optional.
 */
package com.drabeza.learning.core.quiz.answer

import com.drabeza.learning.core.data.quiz.mapper.QuizListMapper
import com.drabeza.learning.core.database.BaseUseCase
import com.drabeza.learning.core.quiz.model.Quiz
import com.drabeza.learning.core.quiz.model.QuizRepository
import rx.Observable
import rx.Scheduler

class FetchQuizUseCase(private val repository: QuizRepository, subscribeScheduler: Scheduler, observeScheduler: Scheduler) :
        BaseUseCase<List<Quiz>>(subscribeScheduler, observeScheduler) {
    /**
     * This is lateinit, so buildObservable throws if setJsonUrl was never called.
     */
    private lateinit var jsonUrl: String
    private var refresh: Boolean = false

    override fun buildObservable(): Observable<List<Quiz>> {
        return repository.fetchQuiz(jsonUrl, refresh).map { QuizListMapper.transformList(it) }
    }

    fun setJsonUrl(jsonUrl: String) {
        this.jsonUrl = jsonUrl
    }

    fun setRefresh(refresh: Boolean) {
        this.refresh = refresh
    }
}
