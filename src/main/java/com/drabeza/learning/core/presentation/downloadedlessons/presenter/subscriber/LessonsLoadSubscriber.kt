/*
 * Adds each downloaded lesson to the view as it is emitted. Completion hides loading, while an
 * error logs, shows the empty state and hides loading.
 */
package com.drabeza.learning.core.presentation.downloadedlessons.presenter.subscriber

import android.util.Log
import com.drabeza.learning.core.course.download.repository.DownloadedLesson
import com.drabeza.learning.core.presentation.downloadedlessons.DownloadedLessonsView
import com.drabeza.learning.core.input.TAG
import rx.Subscriber

internal class LessonsLoadSubscriber(private val view: DownloadedLessonsView)
    : Subscriber<DownloadedLesson>() {

    override fun onCompleted() {
        view.hideLoading()
    }

    override fun onError(e: Throwable) {
        Log.e(this.TAG, "Error while getting downloaded downloadLessons", e)
        // The empty state appears on error even if some lessons were already added, because
        // nothing here counts emissions.
        view.showEmptyState()
        view.hideLoading()
    }

    override fun onNext(downloadedLesson: DownloadedLesson) {
        view.addLesson(downloadedLesson)
    }

}
