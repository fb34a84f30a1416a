package com.drabeza.learning.core.audioplayer.presenter

import com.drabeza.learning.core.audioplayer.presenter.events.PlayerEvents.PlayerCommand
import com.drabeza.learning.core.view.Presenter
import rx.Subscriber

/**
 * Defaults declared here, such as mute = false, apply to every implementation; overrides cannot
 * redeclare them.
 */
interface AudioPlayerPresenter : Presenter {
    fun onCloseButtonClick(mute: Boolean = false)
    fun setProgressListener(progressListener: ProgressListener)
    fun seekForward()
    fun pausePlayer()
    fun resumePlayer()
    fun seekTo(position: Int)
    /**
     * Subscriber<in Int> accepts a subscriber of Int or of any supertype of Int.
     */
    fun seekToWithSubscriber(position: Int, playWhenReady: Boolean, subscriber: Subscriber<in Int>)
    fun setViewIsReady()
    fun onStop()
    fun release()
    fun dispatchEvent(event: PlayerCommand)
    fun getTitle(): String
    fun getSubtitle(): String
    fun getAudioUrl(): String
    fun getCourseId(): String
}
