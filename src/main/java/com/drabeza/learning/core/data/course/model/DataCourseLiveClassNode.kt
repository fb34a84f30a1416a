/*
 * Holds one live class as nullable fields, where only liveUrl is a var and can be reassigned.
 */
package com.drabeza.learning.core.data.course.model

data class DataCourseLiveClassNode(
    val id: String?,
    val title: String?,
    val description: String?,
    val bannerUrl: String?,
    val liveTime: String?,
    var liveUrl: String?,
    val durationSeconds: Int?,
    val timeZone: String?
) {
    object NotDownloadedValues {
        /**
         * A constant whose text is the same as its own name.
         */
        const val NOT_DOWNLOADED_LIVE_URL = "NOT_DOWNLOADED_LIVE_URL"
    }
}
