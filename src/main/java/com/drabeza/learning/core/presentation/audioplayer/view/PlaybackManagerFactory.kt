/*
 * Builds a new MediaSessionCallback on each invocation from the service's mediaSessionCompat,
 * player and notificationCreator plus the service itself, so it captures whatever those properties
 * hold when invoked.
 */
package com.drabeza.learning.core.presentation.audioplayer.view

import com.drabeza.learning.core.audioplayer.presenter.media.MediaSessionCallback

internal class PlaybackManagerFactory(val service: AudioPlayerService) : () -> MediaSessionCallback {
    override fun invoke(): MediaSessionCallback =
            MediaSessionCallback(
                    service.mediaSessionCompat,
                    service.player,
                    service,
                    service.notificationCreator)
}
