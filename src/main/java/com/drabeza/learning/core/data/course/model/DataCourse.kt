/*
 * Top-level course response that wraps a nullable DataCourseData payload.
 */
package com.drabeza.learning.core.data.course.model

data class DataCourse(
    val data: DataCourseData?
)
