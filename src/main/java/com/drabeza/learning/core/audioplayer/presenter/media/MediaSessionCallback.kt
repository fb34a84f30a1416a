/*
 * Handles media session transport controls for the player. Play and pause from the session drive
 * the AudioPlayer, the published playback state and the foreground notification, then post
 * PlayerCommand events so the rest of the app can follow. Stop from the session only posts a
 * ReloadEvent.
 */
package com.drabeza.learning.core.audioplayer.presenter.media

import android.content.Intent
import androidx.core.content.ContextCompat
import com.devbrackets.android.exomedia.AudioPlayer
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.drabeza.learning.core.audioplayer.presenter.events.PlayerEvents
import com.drabeza.learning.core.audioplayer.presenter.events.PlayerEvents.PlayerCommand
import com.drabeza.learning.core.audioplayer.presenter.notification.NotificationCreator
import com.drabeza.learning.core.input.requestAudioFocusToPlayMusicOrVideo
import com.drabeza.learning.core.presentation.audioplayer.view.AudioPlayerService

class MediaSessionCallback(
    private val mediaSessionCompat: MediaSessionCompat,
    private val player: AudioPlayer,
    private val audioPlayerService: AudioPlayerService,
    private val notificationCreator: NotificationCreator
) : MediaSessionCompat.Callback() {

    override fun onPause() = pausePlayback()
    override fun onPlay() = startPlayback()

    override fun onStop() { PlayerEvents.postService(PlayerCommand.ReloadEvent()) }

    /**
     * Does nothing unless player.isPlaying returns true. Otherwise the session is marked paused, the
     * notification switches to its Play action, and PauseRequestEvent is posted.
     */
    fun pausePlayback() {
        if (player.isPlaying) {
            player.pause()
            updatePlaybackState(state = PlaybackStateCompat.STATE_PAUSED)
            notificationCreator.buildPlayNotification()
            PlayerEvents.postService(PlayerCommand.PauseRequestEvent())
        }
    }

    /**
     * When audio focus is refused nothing starts, and the session, state and notification stay as
     * they were.
     */
    fun startPlayback() {
        if (!isForegroundAllowed()) {
            return
        }
        mediaSessionCompat.isActive = true
        updatePlaybackState(state = PlaybackStateCompat.STATE_PLAYING)
        // Starting the service as a foreground service obliges it to call startForeground soon
        // after, which the next line does; while playing, the notification offers Pause.
        ContextCompat.startForegroundService(audioPlayerService, Intent(audioPlayerService, AudioPlayerService::class.java))
        audioPlayerService.startForeground(1, notificationCreator.buildPauseNotification())
        // The player starts only after the session and notification already show playing, and
        // ResumeEvent then tells listeners.
        player.start()
        PlayerEvents.postService(PlayerCommand.ResumeEvent())
    }

    private fun isForegroundAllowed() = audioPlayerService.requestAudioFocusToPlayMusicOrVideo(audioPlayerService)

    /**
     * Offers the actions that fit the new state: PLAYING allows pause and stop, any other state
     * allows play and stop, and both keep PLAY_PAUSE. Position is reported as unknown with speed
     * 0.
     */
    private fun updatePlaybackState(state: Int) {
        val playbackAction = PlaybackStateCompat.Builder()
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            playbackAction.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_STOP)
        } else {
            playbackAction.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_STOP)
        }
        playbackAction.setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 0f)
        mediaSessionCompat.setPlaybackState(playbackAction.build())
    }
}
