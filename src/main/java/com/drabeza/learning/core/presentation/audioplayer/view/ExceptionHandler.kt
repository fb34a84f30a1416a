package com.drabeza.learning.core.presentation.audioplayer.view

internal class ExceptionHandler(private val service: AudioPlayerService) : com.devbrackets.android.exomedia.listener.OnErrorListener {
    /**
     * The error itself is ignored, and the result comes from service.reportPlaybackError().
     */
    override fun onError(error: Exception?): Boolean = service.reportPlaybackError()
}
