/*
 * Top-level add-course response: a nullable payload plus an untyped, nullable errors value.
 */
package com.drabeza.learning.core.data.course.model

data class DataAddCourse(
    val data: DataAddCourseData?,
    val errors: Any?
)
