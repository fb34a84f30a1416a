/*
 * Turns an add-course response into a Boolean success flag.
 */
package com.drabeza.learning.core.course.usecase

import com.drabeza.learning.core.course.domain.AddCourseValidator
import com.drabeza.learning.core.data.course.model.DataAddCourse
import rx.functions.Func1

/**
 * It is applied with map, so each response becomes true or false instead of being dropped.
 */
internal object AddCourseValidationFilter : Func1<DataAddCourse, Boolean> {
    override fun call(course: DataAddCourse): Boolean = isValid(course)

    fun isValid(course: DataAddCourse): Boolean = AddCourseValidator.isAddCourseSuccessful(course)
}
