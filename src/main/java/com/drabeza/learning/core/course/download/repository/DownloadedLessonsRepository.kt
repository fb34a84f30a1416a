/*
 * Declares the reactive source for a course's downloaded lessons and for removing one lesson.
 */
package com.drabeza.learning.core.course.download.repository

import rx.Observable

interface DownloadedLessonsRepository {
    /**
     * Emits the downloaded lessons of the given course one at a time.
     */
    fun fetchDownloadedLessons(courseId: String): Observable<DownloadedLesson>

    /**
     * Emits Boolean results for removing the lesson with the given id.
     */
    fun removeDownloadedLesson(lessonId: String): Observable<Boolean>
}
