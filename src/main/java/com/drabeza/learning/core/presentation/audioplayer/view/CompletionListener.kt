package com.drabeza.learning.core.presentation.audioplayer.view

import com.drabeza.learning.core.audioplayer.presenter.events.PlayerEvents

internal object CompletionListener : d.c.a.a.b.b_2 {
    /**
     * A singleton, where each completion emits a fresh RestartEvent.
     */
    override fun a() = PlayerEvents.emit(PlayerEvents.PlayerCommand.RestartEvent())
}
