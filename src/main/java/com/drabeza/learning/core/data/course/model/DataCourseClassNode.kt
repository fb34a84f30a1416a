/*
 * Describes one class: metadata, progress, order, trial flag, duration and assets. Every field is
 * nullable.
 */
package com.drabeza.learning.core.data.course.model

data class DataCourseClassNode(
    val id: String?,
    val title: String?,
    val description: String?,
    val bannerUrl: String?,
    val userProgress: Int?,
    val order: Int?,
    val trial: Boolean?,
    var lowEncVideoUrl: String?,
    var encVideoUrl: String?,
    var highEncVideoUrl: String?,
    val durationSeconds: Int?,
    val classAssets: List<DataCourseClassNodeAsset>?
) {
    object NotDownloadedValues {
        /**
         * Fixed marker string; the three video URL fields are var, so they can be set to it after
         * construction.
         */
        const val NOT_DOWNLOADED_VIDEO_URL = "NOT_DOWNLOADED_VIDEO_URL"
    }
}
