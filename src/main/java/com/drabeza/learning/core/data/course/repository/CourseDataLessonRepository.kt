/*
 * Wraps the lessons that DataCourseLessonEntity.fetchLessonsByCourseId returns for a course in an
 * Observable that emits them one at a time.
 */
package com.drabeza.learning.core.data.course.repository

import com.drabeza.learning.core.course.domain.CourseLessonsDataSource
import com.drabeza.learning.core.data.course.database.table.DataCourseLessonEntity

import rx.Observable

internal class CourseDataLessonRepository: CourseLessonsDataSource {

    /**
     * @see CourseLessonsDataSource.fetchCourseLessonsFromDatabase
     * */
    override fun fetchCourseLessonsFromDatabase(courseId: String): Observable<DataCourseLessonEntity> {

        // The lookup runs when this method is called, not on subscription, so it uses the caller's
        // thread.
        return Observable.from(DataCourseLessonEntity.fetchLessonsByCourseId(courseId))

    }


}
