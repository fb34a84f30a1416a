/*
 * Pairs a lesson id with its main, low and high URLs and its video-or-asset type.
 */
package com.drabeza.learning.core.course.domain

data class FetchedLessonUrl(
    val id: String,
    val url: String,
    val lowUrl: String,
    val highUrl: String,
    val type: LessonType
) {
    enum class LessonType {
        VIDEO,
        ASSET
    }
}
