/*
 * Fetches one course, saves the raw data, then maps it to the Course model for BaseUseCase.
 */
package com.drabeza.learning.core.course.usecase

import com.drabeza.learning.core.course.domain.Course
import com.drabeza.learning.core.course.domain.CourseRepository
import com.drabeza.learning.core.database.BaseUseCase
import rx.Observable
import rx.Scheduler

class FetchCourseDetailsUseCase(
    val repository: CourseRepository,
    private val courseId: String,
    subscribeScheduler: Scheduler,
    observeScheduler: Scheduler
) : BaseUseCase<Course>(subscribeScheduler, observeScheduler) {

    /**
     * The save step comes before mapping, so the raw DataCourse is what gets stored. Each emitted
     * course is saved and then mapped.
     */
    override fun buildObservable(): Observable<Course> =
            repository.fetchCourse(courseId)
                    .map(CourseSaveAction(this))
                    .map(CourseDetailsMapper)

}
