/*
 * Maps each UI event to one call on an AudioPlayerControls and returns that call's result as Any.
 * Because the when uses the sealed UiEvent type as an expression, it must stay exhaustive, so a
 * new UiEvent subclass won't compile until it gets a branch here. Several handlers call a control
 * whose name differs from the event's, such as ToggleEvent going to resume and IsPlayingEvent to
 * stopProgressUpdates. A change must therefore follow the pairs as written, not the names.
 */
package com.drabeza.learning.core.audioplayer.presenter.events

import com.drabeza.learning.core.audioplayer.presenter.events.PlayerEvents.UiEvent

class EventRouter(private val eventExecutor: AudioPlayerControls) {
    fun route(event: UiEvent): Any = when (event) {
        is UiEvent.PlayRequested -> handlePlayAudio(event)
        is UiEvent.StopEvent -> handleStop()
        is UiEvent.PauseEvent -> handlePause()
        is UiEvent.NextEvent -> handleNext()
        is UiEvent.SeekRequested -> handleSeek(event)
        is UiEvent.PreviousEvent -> handlePrevious()
        is UiEvent.PlayEvent -> handlePlay()
        is UiEvent.ReleaseEvent -> handleRelease()
        is UiEvent.PrepareEvent -> handlePrepare()
        is UiEvent.ToggleEvent -> handleToggle()
        is UiEvent.IsPlayingEvent -> isPlaying()
    }

    private fun handlePause() = eventExecutor.pause()
    // Next and previous move 15 s: the service publishes its position and the presenter seeks.
    private fun handleNext() = eventExecutor.publishProgress()
    private fun handlePrevious() = eventExecutor.publishCurrentPosition()
    private fun handleRelease() = eventExecutor.releasePlayer()
    private fun handleStop() = eventExecutor.stop()
    private fun handleToggle() = eventExecutor.resume()
    private fun isPlaying() = eventExecutor.stopProgressUpdates()
    private fun handlePrepare() = eventExecutor.startProgressUpdates()
    private fun handlePlay() = eventExecutor.play()
    private fun handleSeek(position: UiEvent.SeekRequested) = eventExecutor.seekTo(position.position)
    private fun handlePlayAudio(event: UiEvent.PlayRequested) =
            eventExecutor.loadAudio(event.audioUrl, event.courseTitle, event.lessonTitle, event.courseId)
}
