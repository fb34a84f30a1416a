/*
 * Persists each fetched course through the repository of FetchCourseDetailsUseCase and passes it
 * on unchanged.
 */
package com.drabeza.learning.core.course.usecase

import com.drabeza.learning.core.data.course.model.DataCourse
import rx.functions.Func1

internal class CourseSaveAction(private val useCase: FetchCourseDetailsUseCase) : Func1<DataCourse, DataCourse> {
    override fun call(course: DataCourse) = saveCourse(course)

    /**
     * Returns the same course so this step can sit inside a map chain. The save runs on whatever
     * thread map runs.
     */
    fun saveCourse(course: DataCourse): DataCourse {
        useCase.repository.saveDataCourse(course)
        return course
    }
}
