/*
 * Passes each emitted progress string to the quiz presenter after the base handler runs; an error
 * also ends in the presenter's quiz-ready callback.
 */
package com.drabeza.learning.core.quiz.presenter.progress

import com.drabeza.learning.core.database.BaseSubscriber
import com.drabeza.learning.core.quiz.QuizPresenter

class ProgressSubscriber(private val presenter: QuizPresenter) : BaseSubscriber<String>() {

    override fun onNext(progress: String) {
        super.onNext(progress)
        presenter.onProgressChanged(progress)
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        presenter.onQuizReady()
    }
}
