/*
 * Receives the outcome of saving a rating: the presenter logs every outcome through recordOpinion,
 * a true result opens the course, and a false result or an error shows the save error.
 */
package com.drabeza.learning.core.courserating.presenter.callback

import android.util.Log
import com.drabeza.learning.core.database.BaseSubscriber
import com.drabeza.learning.core.courserating.contract.RatingPresenter
import com.drabeza.learning.core.courserating.contract.RatingView
import com.drabeza.learning.core.input.TAG

class SaveOpinionSubscriber(
    private val view: RatingView,
    private val presenter: RatingPresenter,
    private val comment: String
) : BaseSubscriber<Boolean>() {

    override fun onCompleted() {
        view.hideLoading()
    }

    /**
     * Under the Rx contract, onCompleted does not follow onError, so this path hides the loading
     * state itself.
     */
    override fun onError(e: Throwable) {
        Log.e(TAG, "Error while saving user opinion", e)
        presenter.recordOpinion(false, comment)
        view.hideLoading()
        view.showSaveError()
    }

    override fun onNext(t: Boolean) {
        presenter.recordOpinion(t, comment)
        if (t) {
            presenter.openCourse()
        } else {
            view.showSaveError()
        }
    }
}
