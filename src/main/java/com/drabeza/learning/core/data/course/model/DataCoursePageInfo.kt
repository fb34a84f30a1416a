/*
 * Holds next and previous page flags plus the start and end cursors, all nullable.
 */
package com.drabeza.learning.core.data.course.model

data class DataCoursePageInfo(
    val hasNextPage: Boolean?,
    val hasPreviousPage: Boolean?,
    val startCursor: String?,
    val endCursor: String?,
)
