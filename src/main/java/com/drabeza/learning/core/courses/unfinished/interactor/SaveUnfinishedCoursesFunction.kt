/*
 * Stores each fetched entity through the interactor's repository and passes it on unchanged, so
 * saving happens before mapping.
 */
package com.drabeza.learning.core.courses.unfinished.interactor

import com.drabeza.learning.core.data.showcase.courselist.entity.CourseListDataEntity
import rx.functions.Func1

internal class SaveUnfinishedCoursesFunction(val interactor: UnfinishedCoursesInteractor) : Func1<CourseListDataEntity, CourseListDataEntity> {
    override fun call(courseListDataEntity: CourseListDataEntity?): CourseListDataEntity? {
        val repository = interactor.repository
        // A null entity throws here, and Rx routes that throw to onError.
        repository.saveUnfinishedCourses(courseListDataEntity!!)

        return courseListDataEntity
    }
}
