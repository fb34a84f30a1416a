/*
 * Feeds downloaded courses into the view one at a time while counting them, so that completion can
 * tell an empty result from a populated one.
 */
package com.drabeza.learning.core.presentation.downloadedcourses.presenter.subscriber

import com.drabeza.learning.core.course.download.repository.DownloadedCourse
import com.drabeza.learning.core.presentation.downloadedcourses.DownloadedCoursesView
import rx.Subscriber

internal class DownloadedCoursesSubscriber(private val view: DownloadedCoursesView) : Subscriber<DownloadedCourse>() {

    /**
     * Counts onNext calls. A source that completes without emitting leaves this at 0, which
     * triggers the empty state.
     */
    private var downloadedCount: Int = 0

    override fun onCompleted() {
        view.hideLoading()

        if (downloadedCount == 0) {
            view.showEmptyState()
        }
    }

    override fun onError(e: Throwable) {
        // An error shows the empty state even after some courses were already added.
        view.showEmptyState()
        view.hideLoading()
    }

    override fun onNext(downloadedCourse: DownloadedCourse) {
        downloadedCount++
        view.addCourse(downloadedCourse)
    }

}
