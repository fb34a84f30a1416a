/*
 * Creates a NoisyReceiver from the service's player and mediaSessionCompatCallback each time it is
 * invoked, reading both properties at call time.
 */
package com.drabeza.learning.core.presentation.audioplayer.view

internal class ServiceStateFactory(private val service: AudioPlayerService)
    : () -> AudioPlayerService.NoisyReceiver {
    override fun invoke(): AudioPlayerService.NoisyReceiver =
            AudioPlayerService.NoisyReceiver(
                    service.player,
                    service.mediaSessionCompatCallback
            )
}
