/*
 * Holds a publisher's identifier and display name, both of which may be null.
 */
package com.drabeza.learning.core.data.course.model

data class DataCourseModelPublisher(
    val id: String?,
    val displayName: String?,
)
