/*
 * Maps three video resolutions to their labels.
 */
package com.drabeza.learning.core.domain.video.model

enum class VideoResolution(private val label: String) {
    LOW("360p"),
    MEDIUM("480p"),
    HIGH("720p");

    val resolution get() = label

    companion object {
        /**
         * Exact, case-sensitive match on the label; anything else, such as "1080p" or "720P",
         * falls back to MEDIUM.
         */
        fun fromValue(resolution: String) = values().firstOrNull { it.resolution == resolution } ?: MEDIUM
    }
}
