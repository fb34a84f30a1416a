/*
 * Source of unfinished courses. Fetch returns raw entities for a query, and save stores one
 * entity; the interactor calls save for every fetched item.
 */
package com.drabeza.learning.core.courses.unfinished.repository

import com.drabeza.learning.core.data.showcase.courselist.entity.CourseListDataEntity
import com.drabeza.learning.core.data.userongoingcourses.query.ShowcaseUnfinishedCourseListQuery
import rx.Observable

interface UnfinishedCoursesRepository {
    fun fetchUnfinishedCourses(query: ShowcaseUnfinishedCourseListQuery) : Observable<CourseListDataEntity>

    fun saveUnfinishedCourses(courseList: CourseListDataEntity)
}
