/*
 * Holds the courses connection of a course-list response, null when absent.
 */
package com.drabeza.learning.core.data.showcase.courselist.entity

data class CourseListDataCoursesEntity(
		val courses: CourseListDataPageEdgesEntity?
)
