/*
 * Creates a new ExoMedia AudioPlayer, constructed with the service, on every invocation rather
 * than reusing one.
 */
package com.drabeza.learning.core.presentation.audioplayer.view

internal class SessionFactory(
        private val service: AudioPlayerService) : () -> com.devbrackets.android.exomedia.AudioPlayer {
    override fun invoke(): com.devbrackets.android.exomedia.AudioPlayer =
            com.devbrackets.android.exomedia.AudioPlayer(service)
}
