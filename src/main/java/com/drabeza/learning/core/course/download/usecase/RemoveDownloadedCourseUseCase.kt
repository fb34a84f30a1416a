/*
 * Removes one downloaded course through the repository and delivers the Boolean results to a
 * caller's observer on the given schedulers.
 */
package com.drabeza.learning.core.course.download.usecase

import com.drabeza.learning.core.course.download.repository.DownloadedCoursesRepository
import rx.Observer
import rx.Scheduler
import rx.Subscription

class RemoveDownloadedCourseUseCase(
        private val repository: DownloadedCoursesRepository,
        private val subscribeScheduler: Scheduler,
        private val observeScheduler: Scheduler
) {

    /**
     * The repository work is subscribed on subscribeScheduler. Results are delivered on
     * observeScheduler. The returned Subscription lets the caller cancel the removal.
     */
    fun removeCourse(courseId: String, subscriber: Observer<Boolean>): Subscription =
            repository.removeDownloadedCourse(courseId)
                    .observeOn(observeScheduler)
                    .subscribeOn(subscribeScheduler)
                    .subscribe(subscriber)
}
