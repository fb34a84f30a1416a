package com.drabeza.learning.core.audioplayer.presenter.events

/**
 * What the player service does for the UI events that EventRouter routes to it.
 */
interface AudioPlayerControls {
    fun loadAudio(audioUrl: String, courseTitle: String, lessonTitle: String, courseId: String)
    fun play()
    fun resume()
    fun pause()
    fun stop()
    fun releasePlayer()
    fun seekTo(position: Int)
    fun publishCurrentPosition()
    fun publishProgress()
    fun startProgressUpdates(): Boolean
    fun stopProgressUpdates()
}
