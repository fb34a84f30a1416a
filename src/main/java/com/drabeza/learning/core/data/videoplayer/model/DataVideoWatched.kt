package com.drabeza.learning.core.data.videoplayer.model

/**
 * Response wrapper holding the parsed payload and any errors, either of which may be null.
 */
data class DataVideoWatched(
    val data: DataVideoWatchedData?,
    val errors: Any?
)
