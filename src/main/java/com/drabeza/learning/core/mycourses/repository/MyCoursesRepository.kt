/*
 * Declares the data source for the user's courses: first-page fetches and cursor-based next pages
 * for unfinished and finished courses, each as an Observable of the raw response, plus persist
 * overloads for both response types.
 */
package com.drabeza.learning.core.mycourses.repository

import com.drabeza.learning.core.data.mycourses.model.DataMyFinishedCourse
import com.drabeza.learning.core.data.mycourses.model.DataMyUnfinishedCourse
import rx.Observable

interface MyCoursesRepository {

    fun fetchUncompletedCourses(): Observable<DataMyUnfinishedCourse>

    fun loadMoreUncompletedCourses(cursor: String): Observable<DataMyUnfinishedCourse>

    fun fetchCompletedCourses(): Observable<DataMyFinishedCourse>

    fun loadMoreCompletedCourses(cursor: String): Observable<DataMyFinishedCourse>

    fun persistDataCourseIfFetchedFromRemote (data: DataMyUnfinishedCourse)

    fun persistDataCourseIfFetchedFromRemote (data: DataMyFinishedCourse)
}
