/*
 * Handles the Boolean result of adding a course to the user. When notifyPresenter is true, the
 * result is passed to setDownloadEnabled, or false is passed on error. Loading is hidden on
 * completion and on error, and onNext chooses between hiding the progress dialog and showing the
 * footer.
 */
package com.drabeza.learning.core.course.presenter.subscriber

import android.util.Log
import com.drabeza.learning.core.presentation.coursedownload.CourseDownloadPresenter
import com.drabeza.learning.core.presentation.coursedownload.CourseDownloadView
import rx.Subscriber

class AddCourseSubscriber constructor(private val view: CourseDownloadView, private val presenter: CourseDownloadPresenter, private val notifyPresenter: Boolean) : Subscriber<Boolean>() {

    private val tag: String = AddCourseSubscriber::class.java.simpleName

    public override fun onCompleted() {
        view.hideLoading()
    }

    public override fun onError(e: Throwable?) {
        Log.e(tag, "Error adding course to user", e)
        if (notifyPresenter) {
            presenter.setDownloadEnabled(false)
        }
        view.hideLoading()
    }

    public override fun onNext(success: Boolean?) {
        if (success == null) {
            // A null result is treated as a failure by calling onError directly, which hides
            // loading and disables download when notifyPresenter is set; the return keeps the
            // success branch from running.
            onError(NullPointerException("Received a null response"))
            return
        }

        if (notifyPresenter) {
            presenter.setDownloadEnabled(success)
        }

        // false only hides the progress dialog; true hides the subtitle and shows the footer.
        if (!success) {
            view.hideProgressDialog()
        } else {
            view.hideSubtitle()
            view.showFooter()
        }
    }

}
