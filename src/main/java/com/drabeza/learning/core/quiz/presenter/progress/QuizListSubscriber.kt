/*
 * Hands each emitted list of quizzes to the presenter's questions-loaded callback. Any error goes
 * to its load-error callback. In both cases the base subscriber's own handling runs first.
 */
package com.drabeza.learning.core.quiz.presenter.progress

import com.drabeza.learning.core.database.BaseSubscriber
import com.drabeza.learning.core.quiz.model.Quiz
import com.drabeza.learning.core.quiz.QuizPresenter

class QuizListSubscriber(private val presenter: QuizPresenter) : BaseSubscriber<List<Quiz>>() {

    override fun onNext(quizList: List<Quiz>) {
        super.onNext(quizList)
        presenter.onQuestionsLoaded(quizList)
    }

    override fun onCompleted() {
        super.onCompleted()
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        presenter.onQuizLoadError()
    }
}
