package com.drabeza.learning.core.domain.coursedownload.quality

import android.util.Log
import com.drabeza.learning.core.domain.coursedownload.model.DownloadLesson
import com.drabeza.learning.core.input.TAG
import rx.Observable
import rx.Scheduler
import rx.Subscription

/**
 * Runs the tracking for each lesson of the given list on the given schedulers.
 *
 * Errors are logged locally and never propagated to the caller.
 */
class LessonDownloadTracker(
    private val courseId: String,
    private val courseName: String,
    private val categoryId: String,
    private val categoryName: String,
    private val subscribeScheduler: Scheduler,
    private val observeScheduler: Scheduler
) {

    /**
     * Each lesson goes to logLesson on observeScheduler, in list order. An empty list completes
     * with no calls. The error callback keeps RxJava from throwing OnErrorNotImplementedException.
     */
    fun track(downloadLessonList: List<DownloadLesson>): Subscription =
        Observable.from(downloadLessonList)
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .subscribe(
                { lesson -> logLesson(lesson) },
                { error -> logError(error) }
            )

    private fun logLesson(lesson: DownloadLesson) {}

    /**
     * After an error, the remaining lessons are not delivered.
     */
    private fun logError(throwable: Throwable) {
        Log.e(this.TAG, "Error tracking lesson downloaded", throwable)
    }
}
