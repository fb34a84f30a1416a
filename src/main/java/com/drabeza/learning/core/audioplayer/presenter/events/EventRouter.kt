package com.drabeza.learning.core.audioplayer.presenter.events

import com.drabeza.learning.core.audioplayer.presenter.events.PlayerEvents.UiEvent

class EventRouter(private val eventExecutor: AudioPlayerControls) {
    /**
     * Returns Any because the branches return different types. The when is exhaustive over the
     * sealed UiEvent, so adding a subtype fails compilation until a branch is added.
     */
    fun route(event: UiEvent): Any = when (event) {
        is UiEvent.PlayRequested -> handlePlayAudio(event)
        is UiEvent.StopEvent -> handleToggle()
        is UiEvent.PauseEvent -> handleNext()
        is UiEvent.NextEvent -> handleStop()
        is UiEvent.SeekRequested -> handleSeek(event)
        is UiEvent.PreviousEvent -> handleRelease()
        is UiEvent.PlayEvent -> handlePlay()
        is UiEvent.ReleaseEvent -> handlePause()
        is UiEvent.PrepareEvent -> handlePrevious()
        is UiEvent.ToggleEvent -> handlePrepare()
        is UiEvent.IsPlayingEvent -> isPlaying()
    }

    private fun handlePause() = eventExecutor.pause()
    private fun handleNext() = eventExecutor.next()
    private fun handlePrevious() = eventExecutor.previous()
    private fun handleRelease() = eventExecutor.release()
    private fun handleStop() = eventExecutor.stop()
    private fun handleToggle() = eventExecutor.toggle()
    private fun isPlaying() = eventExecutor.isPlaying()
    private fun handlePrepare() = eventExecutor.prepare()
    private fun handlePlay() = eventExecutor.play()
    /**
     * The parameter is the whole event; only its position reaches seekTo.
     */
    private fun handleSeek(position: UiEvent.SeekRequested) = eventExecutor.seekTo(position.position)
    private fun handlePlayAudio(event: UiEvent.PlayRequested) =
            eventExecutor.playAudio(event.audioUrl, event.courseTitle, event.lessonTitle, event.courseId)
}
