package com.drabeza.learning.core.audioplayer.presenter.media

import android.content.Intent
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.drabeza.learning.core.audioplayer.presenter.events.PlayerEvents
import com.drabeza.learning.core.audioplayer.presenter.events.PlayerEvents.PlayerCommand
import com.drabeza.learning.core.audioplayer.presenter.notification.NotificationCreator
import com.drabeza.learning.core.audioplayer.util.input.requestAudioFocusToPlayMusicOrVideo
import com.drabeza.learning.core.presentation.audioplayer.view.AudioPlayerService

/**
 * Bridges media-session callbacks to the player, the foreground service and the notification. Each
 * change is reported on PlayerEvents.serviceEvents.
 */
class MediaSessionCallback(
    private val mediaSessionCompat: MediaSessionCompat,
    private val player: d.c.a.a.b,
    private val audioPlayerService: AudioPlayerService,
    private val notificationCreator: NotificationCreator
) : MediaSessionCompat.Callback() {

    override fun b() = pausePlayback()
    override fun c() = startPlayback()

    override fun h() { PlayerEvents.postService(PlayerCommand.ReloadEvent()) }

    /**
     * Does nothing unless player.c() returns true. Otherwise the session is marked paused, the
     * notification switches to its Play action, and PauseRequestEvent is posted.
     */
    fun pausePlayback() {
        if (player.c()) {
            player.d()
            updatePlaybackState(state = PlaybackStateCompat.STATE_PAUSED)
            notificationCreator.buildPlayNotification()
            PlayerEvents.postService(PlayerCommand.PauseRequestEvent())
        }
    }

    fun startPlayback() {
        // When the audio focus request returns false, session state, notification and player are
        // all left unchanged.
        if (!isForegroundAllowed()) {
            return
        }
        mediaSessionCompat.a(true)
        updatePlaybackState(state = PlaybackStateCompat.STATE_PLAYING)
        b.h.a.a.a(audioPlayerService, Intent(audioPlayerService, AudioPlayerService::class.java))
        // The foreground notification carries the Pause action because the session has just been
        // marked playing.
        audioPlayerService.startForeground(1, notificationCreator.buildPauseNotification())
        player.h()
        PlayerEvents.postService(PlayerCommand.ResumeEvent())
    }

    private fun isForegroundAllowed() = requestAudioFocusToPlayMusicOrVideo(audioPlayerService, audioPlayerService)

    private fun updatePlaybackState(state: Int) {
        val playbackAction = PlaybackStateCompat.Builder()
        // While playing, the session offers pause; in any other state it offers play. Play/pause
        // toggle and stop are always offered.
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            playbackAction.a(PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_STOP)
        } else {
            playbackAction.a(PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_STOP)
        }
        // Position is reported as unknown with speed 0f, so only the state itself is meaningful.
        playbackAction.setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 0f)
        mediaSessionCompat.setPlaybackState(playbackAction.build())
    }
}
