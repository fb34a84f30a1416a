/*
 * Holds a tag's identifier and its text; either field may be null.
 */
package com.drabeza.learning.core.data.course.model

data class DataCourseModelTag(
    val id: String?,
    val text: String?
)
