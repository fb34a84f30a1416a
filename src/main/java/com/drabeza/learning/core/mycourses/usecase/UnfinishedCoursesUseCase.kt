/*
 * Builds the first-page stream of unfinished courses: the raw response is persisted, mapped to
 * MyCourse objects, split into single emissions and paced by an interval.
 */
package com.drabeza.learning.core.mycourses.usecase

import com.drabeza.learning.core.database.BaseUseCase
import com.drabeza.learning.core.mycourses.repository.MyCourse
import com.drabeza.learning.core.mycourses.repository.MyCoursesRepository
import rx.Observable
import rx.Scheduler
import java.util.concurrent.TimeUnit

/**
 * repository is public because PersistUnfinishedCourse reads it; persisting runs before mapping,
 * so a response is stored even when mapping then fails.
 */
class UnfinishedCoursesUseCase(
    val repository: MyCoursesRepository,
    subscribeScheduler: Scheduler,
    observeScheduler: Scheduler
) : BaseUseCase<MyCourse>(subscribeScheduler, observeScheduler) {

    // Zipping with an interval emits the courses one by one, 200 ms apart
    override fun buildObservable() = Observable.zip(
        this.repository
            .fetchUncompletedCourses()
            .map(PersistUnfinishedCourse(this))
            .map(UnfinishedCoursesMapper)
            .flatMap(UnfinishedListToObservable),
        Observable.interval(200, TimeUnit.MILLISECONDS),
        UnfinishedCourseZipper
    )
}
