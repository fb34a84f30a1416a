/*
 * Declares the course data operations that the use cases rely on. Fetches and adds return Rx
 * streams of data-layer models, while progress updates and saves return nothing. loadMoreComments
 * pages through comments with a cursor, and fetchUserCertificateId yields a single result.
 */
package com.drabeza.learning.core.course.domain

import com.drabeza.learning.core.data.course.model.DataAddCourse
import com.drabeza.learning.core.data.course.model.DataCourse
import com.drabeza.learning.core.data.course.model.DataFetchUserCertificate
import rx.Observable
import rx.Single

interface CourseRepository {
    fun fetchCourse(courseId: String): Observable<DataCourse>
    fun fetchLessonsUrls(courseId: String): Observable<DataCourse>
    fun fetchUserCertificateId(courseId: String): Single<DataFetchUserCertificate>
    fun addCourseToUser(courseId: String): Observable<DataAddCourse>
    fun loadMoreComments(courseId: String, cursor: String): Observable<DataCourse>
    fun updateLocalProgress(courseId: String, progress: Int)
    fun saveUserAddedCourse(courseId: String)
    fun saveDataCourse(course: DataCourse)
}
