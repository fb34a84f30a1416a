/*
 * Reports one lesson deletion to the view. On a true result the lesson with the stored id is
 * removed, and otherwise an error is shown. Loading is hidden on completion or error.
 */
package com.drabeza.learning.core.presentation.downloadedlessons.presenter.subscriber

import android.util.Log
import com.drabeza.learning.core.presentation.downloadedlessons.DownloadedLessonsView
import com.drabeza.learning.core.input.TAG
import rx.Subscriber

internal class LessonDeleteSubscriber(private val view: DownloadedLessonsView, private val lessonId: String)
    : Subscriber<Boolean>() {

    override fun onCompleted() {
        view.hideLoading()
    }

    override fun onError(e: Throwable) {
        Log.e(this.TAG, "Error while deleting downloaded lesson", e)
        view.showLessonDeleteError()
        view.hideLoading()
    }

    override fun onNext(wasLessonDeleted: Boolean?) {
        // A null result counts as failure, so the lesson stays listed.
        if (wasLessonDeleted == true) {
            view.removeLesson(lessonId)
        } else {
            view.showLessonDeleteError()
        }
    }

}
