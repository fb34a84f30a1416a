/*
 * Reports a course deletion to the view. A true result shows the deleted message, while false,
 * null or an error shows the delete error. Completion or error hides loading.
 */
package com.drabeza.learning.core.presentation.downloadedlessons.presenter.subscriber

import android.util.Log
import com.drabeza.learning.core.presentation.downloadedlessons.DownloadedLessonsView
import com.drabeza.learning.core.input.TAG
import rx.Subscriber

internal class CourseDeleteSubscriber(private val view: DownloadedLessonsView) : Subscriber<Boolean>() {

    override fun onCompleted() {
        view.hideLoading()
    }

    override fun onError(e: Throwable) {
        Log.e(this.TAG, "Error while deleting downloaded course", e)
        view.showCourseDeleteError()
        view.hideLoading()
    }

    override fun onNext(wasCourseDeleted: Boolean?) {
        // Comparing with true treats a null result the same as false.
        if (wasCourseDeleted == true) {
            view.showCourseDeleted()
        } else {
            view.showCourseDeleteError()
        }
    }

}
