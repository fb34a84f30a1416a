/*
 * Lists what a player screen must show or toggle: title and subtitle, artwork URL, play, pause,
 * next and previous buttons, seek bar state, and the loading, placeholder and error views. It also
 * receives duration, progress, buffered progress and speed values, and since it declares only
 * calls, the caller decides when each one runs.
 */
package com.drabeza.learning.core.audioplayer.presenter

interface AudioPlayerView {
    fun setTitle(title: String)
    fun setupListeners()
    fun disableSeekBar()
    fun hideControls()
    fun updateTitle()
    fun hidePlaceholder()
    fun setSpeed(position: Int)
    fun setSubtitle(subtitle: String)
    fun hideLoading()
    fun enableSeekBar()
    fun showControls()
    fun showPlaceholder()
    fun showError()
    fun showNextButton()
    fun showPreviousButton()
    fun setDuration(duration: Int)
    fun setProgress(progress: Int)
    fun setBufferedProgress(progress: Int)
    fun showPauseButton()
    fun setMaxProgress(maxProgress: Int)
    fun showPlayButton()
    fun showLoading()
    fun setImageUrl(url: String)
    /**
     * Takes a callback instead of returning, so the implementation decides when function runs.
     */
    fun animateOut(function: () -> Unit)
}
