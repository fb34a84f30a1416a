/*
 * RxJava callback that forwards every PlayerCommand it receives straight to the fragment's
 * dispatchEvent, with no filtering or transformation of its own.
 */
package com.drabeza.learning.core.presentation.audioplayer.view

import com.drabeza.learning.core.audioplayer.presenter.events.PlayerEvents
import rx.functions.Action1

internal class EventAction(val fragment: AudioPlayerFragment)
    : Action1<PlayerEvents.PlayerCommand> {
    override fun call(playerEvent: PlayerEvents.PlayerCommand) {
        fragment.dispatchEvent(playerEvent)
    }

}
