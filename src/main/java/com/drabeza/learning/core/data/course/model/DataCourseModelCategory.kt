/*
 * Pairs a category id with its name, and either may be null.
 */
package com.drabeza.learning.core.data.course.model

data class DataCourseModelCategory(
    val id: String?,
    val name: String?
)
