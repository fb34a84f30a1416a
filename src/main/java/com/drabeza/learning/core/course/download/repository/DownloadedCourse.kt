/*
 * Holds one downloaded course's id, title, image URL and count of stored lessons.
 */
package com.drabeza.learning.core.course.download.repository

data class DownloadedCourse(
    val id: String,
    val title: String,
    val downloadedLessonsCount: Int,
    val imageUrl: String
)
