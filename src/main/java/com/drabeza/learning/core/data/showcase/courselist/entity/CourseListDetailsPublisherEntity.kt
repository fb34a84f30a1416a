/*
 * Publisher of a course, with a nullable id and display name.
 */
package com.drabeza.learning.core.data.showcase.courselist.entity

data class CourseListDetailsPublisherEntity(
    val id: String?,
    val displayName: String?
)
