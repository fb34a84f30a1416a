package com.drabeza.learning.core.domain.video.model

enum class VideoResolution(private val label: String) {
    LOW("360p"),
    MEDIUM("480p"),
    HIGH("720p");

    fun getResolution() = label

    companion object {
        /**
         * Unknown labels, such as "1080p", fall back to MEDIUM instead of failing.
         */
        fun fromResolution(resolution: String) = values().firstOrNull { it.getResolution() == resolution } ?: MEDIUM
    }
}
