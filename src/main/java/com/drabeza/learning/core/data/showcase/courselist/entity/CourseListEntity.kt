/*
 * One edge of a paged course list: an optional node plus its cursor.
 */
package com.drabeza.learning.core.data.showcase.courselist.entity

data class CourseListEntity(
    val node: CourseListDetailsEntity?,
    val cursor: String
)
