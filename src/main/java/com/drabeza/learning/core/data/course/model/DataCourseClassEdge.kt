/*
 * Pairs a nullable class node with its cursor string; either may be null.
 */
package com.drabeza.learning.core.data.course.model

data class DataCourseClassEdge(
    val node: DataCourseClassNode?,
    val cursor: String?
)
