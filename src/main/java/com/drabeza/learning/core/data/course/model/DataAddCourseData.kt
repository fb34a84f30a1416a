/*
 * Add-course payload that holds only the nullable setCourse result.
 */
package com.drabeza.learning.core.data.course.model

data class DataAddCourseData(
    val setCourse: DataAddCourseSetCourse?
)
