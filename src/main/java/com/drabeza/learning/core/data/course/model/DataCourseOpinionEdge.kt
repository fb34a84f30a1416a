/*
 * Pairs one opinion node with the cursor string that marks its position.
 */
package com.drabeza.learning.core.data.course.model

data class DataCourseOpinionEdge(
    val node: DataCourseOpinionNode?,
    val cursor: String?,
)
