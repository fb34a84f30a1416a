/*
 * Declares a source that emits a page of courses for a page size, an optional cursor and an
 * optional instructor UUID.
 */
package com.drabeza.learning.core.courselist.model

import rx.Observable

interface CourseListItem {

    fun fetchCourseList(limit: Int, cursor: String?, instructorUUID: String?): Observable<CourseList>
}
