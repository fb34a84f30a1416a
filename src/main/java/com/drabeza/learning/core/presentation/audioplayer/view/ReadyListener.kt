package com.drabeza.learning.core.presentation.audioplayer.view

import com.drabeza.learning.core.audioplayer.presenter.events.PlayerEvents

internal class ReadyListener(private val service: AudioPlayerService) : com.devbrackets.android.exomedia.listener.OnPreparedListener {
    override fun onPrepared() {
        // Truncates player.duration to Int and emits it as a speed change.
        service.player.duration.run {
            PlayerEvents.postService(
                    PlayerEvents.PlayerCommand.SpeedChanged(toInt()))
        }
    }
}
