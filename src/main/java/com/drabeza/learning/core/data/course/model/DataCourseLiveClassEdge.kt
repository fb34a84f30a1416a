/*
 * Pairs a nullable live-class node with its cursor string; either may be null.
 */
package com.drabeza.learning.core.data.course.model

data class DataCourseLiveClassEdge(
    val node: DataCourseLiveClassNode?,
    val cursor: String?
)
