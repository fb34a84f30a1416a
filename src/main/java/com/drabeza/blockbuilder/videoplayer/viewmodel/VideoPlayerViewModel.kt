/*
 * Keeps the position within a playlist and a full screen flag for the video player.
 * setPlaylistParameters seeds the index from the playlist's initial position, and the move methods
 * step it one video at a time, returning the video reached or null. The full screen flag lives in
 * a MutableLiveData whose single observer is stored together with its lifecycle owner, so
 * setOrientation can detach that observer while writing and attach it again.
 */
package com.drabeza.blockbuilder.videoplayer.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.drabeza.blockbuilder.videoplayer.model.PlaylistParameters
import com.drabeza.blockbuilder.videoplayer.model.VideoParameters

internal class VideoPlayerViewModel : ViewModel() {

    private var playlistParameters: PlaylistParameters? = null
    private var currentPlaylistVideoIndex = 0

    // region Data Binding Values
    private val isFullScreen = MutableLiveData<Boolean>()
    private var lifecycleOwner: LifecycleOwner? = null
    private var isFullScreenObserver: Observer<Boolean>? = null
    // endregion

    // region Private methods
    private fun setOrientation(fullScreen: Boolean) {

        // Removes Data Binding listener
        if (isFullScreenObserver != null) {
            isFullScreen.removeObserver(isFullScreenObserver!!)
        }

        // Set the data binding value
        isFullScreen.setValue(fullScreen)

        // Sets again the Data Binding listener for the callback execution
        if (lifecycleOwner != null && isFullScreenObserver != null) {
            // A newly attached observer is given the current value once its owner is at least
            // started, so the callback still sees the value set above.
            isFullScreen.observe(lifecycleOwner!!, isFullScreenObserver!!)
        }
    }
    // endregion

    // region Internal methods
    internal fun getCurrentVideo() = playlistParameters?.videos?.getOrNull(currentPlaylistVideoIndex)

    internal fun getCurrentVideoIndex() = currentPlaylistVideoIndex

    internal fun moveToNextVideo(): VideoParameters? {
        // The index moves before the bound check: with three videos at index 2 it becomes 3, no
        // video is returned, and a later moveToPreviousVideo goes back to index 2.
        this.currentPlaylistVideoIndex++

        return if (this.currentPlaylistVideoIndex < (playlistParameters?.videos?.size ?: 0)) {
            playlistParameters?.videos?.get(currentPlaylistVideoIndex)
        } else {
            null
        }
    }

    internal fun moveToPreviousVideo(): VideoParameters? {
        // At index 0 nothing changes and null is returned.
        return if (currentPlaylistVideoIndex > 0) {
            this.currentPlaylistVideoIndex--
            playlistParameters?.videos?.get(currentPlaylistVideoIndex)
        } else null
    }

    internal fun setIsLandscape() {
        setOrientation(true)
    }

    internal fun setIsPortrait() {
        setOrientation(false)
    }

    /**
     * Writes without detaching the observer, so an attached, active observer is called directly.
     */
    internal fun updateFullScreenValue(fullScreen: Boolean) {
        this.isFullScreen.setValue(fullScreen)
    }

    internal fun toggleFullScreen() {
        // Only an explicit false turns full screen on; any other value turns it off
        this.isFullScreen.setValue(isFullScreen.value == false)
    }

    internal fun setPlaylistParameters(playlistParameters: PlaylistParameters) {
        this.currentPlaylistVideoIndex = playlistParameters.initialPosition
        this.playlistParameters = playlistParameters
    }
    // endregion

    // region Data Binding methods
    fun setIsFullScreenObserver(lifecycleOwner: LifecycleOwner, observerAction: (Boolean) -> Unit) {
        // Null values are dropped before they reach the action.
        val observer = Observer<Boolean> { value -> value?.let { observerAction(it) } }

        this.lifecycleOwner = lifecycleOwner
        this.isFullScreenObserver = observer
        this.isFullScreen.observe(lifecycleOwner, observer)
    }
    // endregion
}
