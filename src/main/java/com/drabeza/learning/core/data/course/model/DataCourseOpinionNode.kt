/*
 * Holds one opinion's id, creation time text, integer score, comment and user name, all nullable.
 */
package com.drabeza.learning.core.data.course.model

data class DataCourseOpinionNode(
    val id: String?,
    val createdTime: String?,
    val score: Int?,
    val comment: String?,
    val userName: String?,
)
