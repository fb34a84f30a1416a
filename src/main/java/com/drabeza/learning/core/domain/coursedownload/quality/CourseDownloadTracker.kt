package com.drabeza.learning.core.domain.coursedownload.quality

import android.util.Log
import com.drabeza.learning.core.input.TAG
import rx.Observable
import rx.Scheduler
import rx.Subscription

/**
 * Runs the course download tracking on the given schedulers.
 *
 * Errors are logged locally and never propagated to the caller.
 */
class CourseDownloadTracker(
    private val courseId: String,
    private val courseName: String,
    private val categoryId: String,
    private val categoryName: String,
    private val subscribeScheduler: Scheduler,
    private val observeScheduler: Scheduler
) {

    /**
     * Emits one Unit, which NoOpAction ignores. Without the error callback, RxJava would throw
     * OnErrorNotImplementedException instead of logging.
     */
    fun track(): Subscription =
        Observable.fromCallable(NoOpCallable)
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .subscribe(
                NoOpAction,
                { error -> logError(error) }
            )

    /**
     * Failures end up only in the log, and the caller never sees them.
     */
    private fun logError(throwable: Throwable) {
        Log.e(this.TAG, "Error tracking course downloaded", throwable)
    }
}
