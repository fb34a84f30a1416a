package com.drabeza.learning.core.data.videoplayer.model

/**
 * Payload carrying the classVideoWatched value, which is null when absent.
 */
data class DataVideoWatchedData(
    val classVideoWatched: Int?
)
