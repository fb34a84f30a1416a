/*
 * setCourse result, which carries only a nullable id string.
 */
package com.drabeza.learning.core.data.course.model

data class DataAddCourseSetCourse(
    val id: String?
)
