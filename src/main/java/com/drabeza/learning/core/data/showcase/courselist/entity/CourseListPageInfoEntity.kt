/*
 * Paging state of a course list: nullable flags for further pages and boundary cursors.
 */
package com.drabeza.learning.core.data.showcase.courselist.entity

data class CourseListPageInfoEntity(
    val hasNextPage: Boolean?,
    val hasPreviousPage: Boolean?,
    val startCursor: String?,
    val endCursor: String?
)
