/*
 * Course payload that holds the nullable course model.
 */
package com.drabeza.learning.core.data.course.model

data class DataCourseData(
    val course: DataCourseModel?
)
