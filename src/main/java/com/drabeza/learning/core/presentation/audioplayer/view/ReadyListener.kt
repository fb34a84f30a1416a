package com.drabeza.learning.core.presentation.audioplayer.view

import com.drabeza.learning.core.audioplayer.presenter.events.PlayerEvents

internal class ReadyListener(private val service: AudioPlayerService) : d.c.a.a.b.d_2 {
    override fun a() {
        // Truncates player.b() to Int and emits it as a speed change.
        service.player.b().run {
            PlayerEvents.emit(
                    PlayerEvents.PlayerCommand.SpeedChanged(toInt()))
        }
    }
}
