/*
 * Adds a course to the user through the repository, records it locally, and reports success as a
 * Boolean.
 */
package com.drabeza.learning.core.course.usecase

import com.drabeza.learning.core.course.domain.CourseRepository
import com.drabeza.learning.core.database.BaseUseCase
import rx.Observable
import rx.Scheduler

class AddCourseUseCase(
    val repository: CourseRepository,
    val courseId: String,
    subscribeScheduler: Scheduler,
    observeScheduler: Scheduler
) : BaseUseCase<Boolean>(subscribeScheduler, observeScheduler) {

    /**
     * doOnNext saves courseId for every response before the validation map, so the local save
     * happens even when the result is false.
     */
    override fun buildObservable(): Observable<Boolean> =
            repository.addCourseToUser(courseId)
                    .doOnNext(SaveUserAddedCourseAction(this))
                    .map(AddCourseValidationFilter)

    /**
     * Saves the given id through the repository.
     */
    fun saveUserAddedCourse(courseId: String) {
        repository.saveUserAddedCourse(courseId)
    }
}
