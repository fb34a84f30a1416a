/*
 * Contract for course search filtered by an optional query, a type and a sort order, and paged by
 * an optional cursor and a page size.
 */
package com.drabeza.learning.core.course.model

import rx.Observable

interface CourseRepository {
    fun searchForCourses(query: String?, type: SearchCourse.CourseType, sort: SearchCourse.SortOrder, cursor: String?, pageSize: Int):
            Observable<List<SearchCourse>>
}
