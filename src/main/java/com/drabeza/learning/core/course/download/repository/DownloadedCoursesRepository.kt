/*
 * Declares the reactive source for downloaded courses and for removing one course by id.
 */
package com.drabeza.learning.core.course.download.repository

import rx.Observable

interface DownloadedCoursesRepository {
    /**
     * Emits the downloaded courses one at a time as DownloadedCourse values.
     */
    fun fetchDownloadedCourses(): Observable<DownloadedCourse>

    /**
     * Emits Boolean results for removing the course with the given id.
     */
    fun removeDownloadedCourse(courseId: String): Observable<Boolean>
}
