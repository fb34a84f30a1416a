package com.drabeza.learning.core.domain.coursedownload.quality

import com.drabeza.learning.core.coursedownload.observers.DownloadEventObserver
import com.drabeza.learning.core.domain.coursedownload.DownloadEventBus
import rx.Scheduler
import rx.Subscription

/**
 * Observes the events on the [DownloadEventBus] for a specific lesson and forwards them
 * to a [DownloadEventObserver].
 *
 * Returns null when no subject is registered for [lessonId].
 */
class LessonProgressObserver(
    private val lessonId: String,
    private val subscribeScheduler: Scheduler,
    private val observeScheduler: Scheduler
) {

    /**
     * Callers must handle a null result, which means nothing was subscribed. onBackpressureDrop
     * skips events the subscriber cannot keep up with, instead of failing.
     */
    internal fun observeProgress(subscriber: DownloadEventObserver): Subscription? =
        DownloadEventBus.subjects[lessonId]
            ?.onBackpressureDrop()
            ?.observeOn(observeScheduler)
            ?.subscribeOn(subscribeScheduler)
            ?.subscribe(subscriber)
}
