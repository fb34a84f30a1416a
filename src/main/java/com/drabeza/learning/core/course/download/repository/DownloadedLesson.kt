/*
 * Holds one downloaded lesson's id, position, title and size text.
 */
package com.drabeza.learning.core.course.download.repository

data class DownloadedLesson(
    val id: String,
    val order: Int,
    val title: String,
    val sizeInMegaBytes: String
)
