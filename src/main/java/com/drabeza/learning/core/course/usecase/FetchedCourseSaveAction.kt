/*
 * Persists each course fetched by FetchCourseUseCase through that use case's repository and passes
 * it on unchanged.
 */
package com.drabeza.learning.core.course.usecase

import com.drabeza.learning.core.data.course.model.DataCourse
import rx.functions.Func1

internal class FetchedCourseSaveAction(private val fetchUseCase: FetchCourseUseCase) : Func1<DataCourse, DataCourse> {
    override fun call(course: DataCourse) = saveCourse(course)

    /**
     * Returns the same course so the following map step receives it.
     */
    fun saveCourse(course: DataCourse): DataCourse {
        fetchUseCase.repository.saveDataCourse(course)
        return course
    }
}
