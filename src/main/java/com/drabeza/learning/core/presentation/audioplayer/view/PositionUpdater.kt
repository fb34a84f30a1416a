/*
 * Self-rescheduling Runnable that reports the player position as a BufferChanged command,
 * truncating the Long position to Int.
 */
package com.drabeza.learning.core.presentation.audioplayer.view

import com.drabeza.learning.core.audioplayer.presenter.events.PlayerEvents

class PositionUpdater internal constructor(private val service: AudioPlayerService)
    : Runnable {
    override fun run() {
        PlayerEvents.postService(
                PlayerEvents.PlayerCommand.BufferChanged(
                        service.player.currentPosition.toInt()))
        // Reposting itself 1000 ms later on the service handler makes it repeat about once a
        // second until something removes it from that handler.
        service.handler.postDelayed(this,
                1000)
    }
}
