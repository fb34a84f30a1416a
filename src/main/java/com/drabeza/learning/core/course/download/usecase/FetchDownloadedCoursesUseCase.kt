/*
 * Builds the stream of downloaded courses, paced by a 200 ms interval, and hands it to BaseUseCase
 * together with both schedulers.
 */
package com.drabeza.learning.core.course.download.usecase

import com.drabeza.learning.core.database.BaseUseCase
import com.drabeza.learning.core.course.download.repository.DownloadedCourse
import com.drabeza.learning.core.course.download.repository.DownloadedCoursesRepository
import rx.Observable
import rx.Scheduler
import java.util.concurrent.TimeUnit

class FetchDownloadedCoursesUseCase(
    private val repository: DownloadedCoursesRepository,
    subscribeScheduler: Scheduler,
    observeScheduler: Scheduler
) : BaseUseCase<DownloadedCourse>(subscribeScheduler, observeScheduler) {

    /**
     * zip emits each course only once a matching tick has arrived, so three courses arrive at
     * about 200, 400 and 600 ms. CourseTickCombiner discards the tick value.
     */
    override fun buildObservable(): Observable<DownloadedCourse> =
            Observable.zip(repository.fetchDownloadedCourses(),
                    Observable.interval(200, TimeUnit.MILLISECONDS),
                    CourseTickCombiner)
}
