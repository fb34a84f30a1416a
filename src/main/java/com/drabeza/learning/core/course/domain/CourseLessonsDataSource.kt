/*
 * Declares a source that emits the stored lesson entities for one course as an Observable.
 */
package com.drabeza.learning.core.course.domain

import com.drabeza.learning.core.data.course.database.table.DataCourseLessonEntity
import rx.Observable

interface CourseLessonsDataSource {
    fun fetchCourseLessonsFromDatabase(courseId: String): Observable<DataCourseLessonEntity>
}
