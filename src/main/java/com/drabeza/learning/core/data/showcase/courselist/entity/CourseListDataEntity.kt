/*
 * Wraps a course-list response; data is null when the reply has none.
 */
package com.drabeza.learning.core.data.showcase.courselist.entity

data class CourseListDataEntity(
		val data: CourseListDataCoursesEntity?
)
