/*
 * A course tag; the mapper reads only its text, never the id.
 */
package com.drabeza.learning.core.data.showcase.courselist.entity

data class CourseListDetailsTagEntity(
    val id: String?,
    val text: String?
)
