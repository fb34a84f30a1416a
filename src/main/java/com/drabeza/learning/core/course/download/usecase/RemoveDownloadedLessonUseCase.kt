/*
 * Removes one downloaded lesson through the repository and delivers the Boolean results to a
 * caller's observer on the given schedulers.
 */
package com.drabeza.learning.core.course.download.usecase

import com.drabeza.learning.core.course.download.repository.DownloadedLessonsRepository
import rx.Observer
import rx.Scheduler
import rx.Subscription

class RemoveDownloadedLessonUseCase(
    private val repository: DownloadedLessonsRepository,
    private val subscribeScheduler: Scheduler,
    private val observeScheduler: Scheduler
) {

    /**
     * The repository work runs on subscribeScheduler and results arrive on observeScheduler.
     * Unsubscribing the returned Subscription cancels delivery.
     */
    fun removeLesson(lessonId: String, subscriber: Observer<Boolean>): Subscription =
            repository.removeDownloadedLesson(lessonId)
                    .observeOn(observeScheduler)
                    .subscribeOn(subscribeScheduler)
                    .subscribe(subscriber)
}
