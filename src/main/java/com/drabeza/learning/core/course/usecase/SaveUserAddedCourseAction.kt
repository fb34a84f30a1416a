/*
 * Records the course id held by AddCourseUseCase each time an add-course response arrives.
 */
package com.drabeza.learning.core.course.usecase

import com.drabeza.learning.core.data.course.model.DataAddCourse
import rx.functions.Action1

internal class SaveUserAddedCourseAction(private val useCase: AddCourseUseCase) : Action1<DataAddCourse> {
    /**
     * The response itself is ignored; only the use case's courseId is saved.
     */
    override fun call(course: DataAddCourse) {
        useCase.repository.saveUserAddedCourse(useCase.courseId)
    }
}
