/*
 * Declares what the audio player screen calls to drive playback: mute, pause, resume and seek,
 * progress reporting through a ProgressListener, the lifecycle hooks attach, onStop and release,
 * forwarding of PlayerCommand events, and the title strings it shows.
 */
package com.drabeza.learning.core.audioplayer.presenter

import com.drabeza.learning.core.audioplayer.presenter.events.PlayerEvents.PlayerCommand
import com.drabeza.learning.core.view.Presenter
import rx.Subscriber

interface AudioPlayerPresenter : Presenter {
    fun onCloseButtonClick()
    /**
     * Called with no argument it passes false, so setMuted() unmutes.
     */
    fun setMuted(mute: Boolean = false)
    fun setProgressListener(progressListener: ProgressListener)
    fun seekForward()
    fun pausePlayback()
    fun resumePlayback()
    fun seekTo(position: Int)
    fun seekToWithSubscriber(position: Int, playWhenReady: Boolean, subscriber: Subscriber<in Int>)
    fun attach()
    override fun onStop()
    fun release()
    fun dispatchCommand(event: PlayerCommand)
    val title: String
    val subtitle: String
    val courseTitle: String
    val lessonTitle: String
}
