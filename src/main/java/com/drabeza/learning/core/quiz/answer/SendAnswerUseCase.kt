/*
 * Sends a QuizResult for an answer id through QuizAnswerRepository and emits the String the
 * repository returns; the setters store the values that buildObservable reads.
 */
package com.drabeza.learning.core.quiz.answer

import com.drabeza.learning.core.database.BaseUseCase
import com.drabeza.learning.core.quiz.model.QuizAnswerRepository
import com.drabeza.learning.core.quiz.model.QuizResult
import rx.Observable
import rx.Scheduler

class SendAnswerUseCase(private val repository: QuizAnswerRepository,
                        subscribeScheduler: Scheduler ,
                        observeScheduler: Scheduler) : BaseUseCase<String>(subscribeScheduler, observeScheduler) {

    /**
     * If the setters are not called, buildObservable passes these defaults to the repository.
     */
    private var answerId = ""
    private var quizResult = QuizResult(0, 0)

    override fun buildObservable(): Observable<String> {
        return repository.sendQuizAnswered(answerId, quizResult)
    }

    fun setAnswerId(id: String) {
        this.answerId = id
    }

    fun setQuizResult(quizResult: QuizResult) {
        this.quizResult = quizResult
    }
}
