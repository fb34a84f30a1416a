package com.drabeza.learning.core.presentation.audioplayer.view

internal class SessionFactory(
        private val service: AudioPlayerService) : () -> d.c.a.a.b_2 {
    /**
     * Each call builds a new instance bound to the service.
     */
    override fun invoke(): d.c.a.a.b_2 =
            d.c.a.a.b_2(service)
}
