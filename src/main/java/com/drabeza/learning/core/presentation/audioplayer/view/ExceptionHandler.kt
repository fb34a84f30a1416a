package com.drabeza.learning.core.presentation.audioplayer.view

internal class ExceptionHandler(private val service: AudioPlayerService) : d.c.a.a.b.c_2 {
    /**
     * The error itself is ignored, and the result comes from service.reportError().
     */
    override fun a(error: Exception?): Boolean = service.reportError()
}
