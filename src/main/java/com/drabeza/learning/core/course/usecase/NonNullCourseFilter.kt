/*
 * Tells a filter whether a fetched course is present.
 */
package com.drabeza.learning.core.course.usecase

import com.drabeza.learning.core.data.course.model.DataCourse
import rx.functions.Func1

internal object NonNullCourseFilter : Func1<DataCourse, Boolean> {
    /**
     * Returns false only for null, so filter drops null courses before they are mapped.
     */
    override fun call(course: DataCourse?): Boolean = isNonNull(course)

    fun isNonNull(course: DataCourse?): Boolean = course != null
}
