/*
 * Fetches one course as a Single, saves the raw data, maps it to Course and delivers it to a
 * SingleSubscriber.
 */
package com.drabeza.learning.core.course.usecase

import com.drabeza.learning.core.course.domain.Course
import com.drabeza.learning.core.course.domain.CourseRepository
import rx.Scheduler
import rx.SingleSubscriber
import rx.Subscription

/**
 * Interact with CourseRepository
 *
 * (Mapped to Course model)
 */
class FetchCourseUseCase(
    val repository: CourseRepository,
    private val subscribeScheduler: Scheduler,
    private val observeScheduler: Scheduler
){

    /**
     * toSingle signals an error if the fetch emits no course or more than one. Fetching and saving
     * run on subscribeScheduler, and the result is delivered on observeScheduler.
     */
    fun fetchCourseSingle(courseId: String, observer: SingleSubscriber<Course>): Subscription =
            repository.fetchCourse(courseId)
                    .map(FetchedCourseSaveAction(this))
                    .map(CourseModelMapper)
                    .toSingle()
                    .subscribeOn(subscribeScheduler)
                    .observeOn(observeScheduler)
                    .subscribe(observer)

}
