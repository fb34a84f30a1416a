/*
 * Acts as a process-wide event bus: UI code posts UiEvent instances to uiEvents and the playback
 * side posts PlayerCommand instances to serviceEvents. Each is a PublishSubject, so only
 * subscribers present at the moment of a post receive it, and earlier posts are not replayed to
 * later subscribers.
 */
package com.drabeza.learning.core.audioplayer.presenter.events

import rx.subjects.PublishSubject

object PlayerEvents {
    val uiEvents = PublishSubject.create<UiEvent>()
    val serviceEvents = PublishSubject.create<PlayerCommand>()

    fun post(event: UiEvent) {
        uiEvents.onNext(event)
    }

    fun postService(event: PlayerCommand) {
        serviceEvents.onNext(event)
    }

    /**
     * toString reports the runtime class's simple name, so UiEvent.PauseEvent and
     * PlayerCommand.PauseEvent both print "Name: PauseEvent" and logs can't tell the two families
     * apart.
     */
    open class NamedEvent {
        private val name = this.javaClass.simpleName

        override fun toString(): String {
            return "Name: $name"
        }
    }

    /**
     * Sealed, so a when over it, as in EventRouter.route, must cover every subclass.
     */
    sealed class UiEvent : NamedEvent() {
        class PlayEvent : UiEvent()
        class PauseEvent : UiEvent()
        class ReleaseEvent : UiEvent()
        class PrepareEvent : UiEvent()
        class PreviousEvent : UiEvent()
        class NextEvent : UiEvent()
        class SeekRequested(val position: Int) : UiEvent()
        class StopEvent : UiEvent()
        class ToggleEvent : UiEvent()
        class IsPlayingEvent : UiEvent()
        class PlayRequested(val audioUrl: String, val courseTitle: String, val lessonTitle: String, val courseId: String) : UiEvent()
    }

    sealed class PlayerCommand : NamedEvent() {
        class PlayEvent : PlayerCommand()
        class RestartEvent : PlayerCommand()
        class ResumeEvent : PlayerCommand()
        class FinishCheckEvent : PlayerCommand()
        class PauseEvent : PlayerCommand()
        class ReloadEvent : PlayerCommand()
        class PauseRequestEvent : PlayerCommand()
        class VolumeChanged(val position: Int) : PlayerCommand()
        class BufferChanged(val value: Int) : PlayerCommand()
        class SpeedChanged(val position: Int) : PlayerCommand()
        class ProgressChanged(val progress: Int, val duration: Int) : PlayerCommand()
    }
}
