/*
 * RxJava callback that hands each UiEvent to the service's callbacks.route; the with block only
 * scopes the callbacks lookup to the service.
 */
package com.drabeza.learning.core.presentation.audioplayer.view

import com.drabeza.learning.core.audioplayer.presenter.events.PlayerEvents
import rx.functions.Action1

internal class PlaybackEventAction(private val service: AudioPlayerService)
    : Action1<PlayerEvents.UiEvent> {
    override fun call(event: PlayerEvents.UiEvent) {
        with(service) {
            callbacks.route(event)
        }
    }
}
