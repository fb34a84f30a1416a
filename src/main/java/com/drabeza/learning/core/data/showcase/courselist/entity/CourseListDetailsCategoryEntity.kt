/*
 * Category reference on a course, with nullable id and name.
 */
package com.drabeza.learning.core.data.showcase.courselist.entity

data class CourseListDetailsCategoryEntity(
		val id: String?,
		val name: String?
)
