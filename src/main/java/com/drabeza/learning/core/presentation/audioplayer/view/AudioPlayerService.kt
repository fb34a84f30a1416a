/*
 * Plays lesson audio as a media browser service and ties the player to a media session, a
 * notification helper, audio focus changes, headphone-unplug broadcasts and media button intents.
 * The player, session, receiver, notification helper and session callback are each built on first
 * access by the initializer passed to lazy, which receives this service. Commands come in through
 * the AudioPlayerControls methods and the PlayerEvents.uiEvents subscription. State changes go
 * back out through PlayerEvents.postService. onCreate sets up the subscription, the session
 * callback and the noisy receiver, and onDestroy undoes them and releases the session and player.
 */
package com.drabeza.learning.core.presentation.audioplayer.view

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log

import androidx.media.MediaBrowserServiceCompat
import androidx.media.session.MediaButtonReceiver

import com.devbrackets.android.exomedia.AudioPlayer

import com.drabeza.learning.core.R
import com.drabeza.learning.core.audioplayer.presenter.events.AudioPlayerControls
import com.drabeza.learning.core.audioplayer.presenter.events.EventRouter
import com.drabeza.learning.core.audioplayer.presenter.events.PlayerEvents
import com.drabeza.learning.core.audioplayer.presenter.events.PlayerEvents.PlayerCommand
import com.drabeza.learning.core.audioplayer.presenter.media.MediaSessionCallback
import com.drabeza.learning.core.audioplayer.presenter.notification.NotificationCreator

import rx.subscriptions.CompositeSubscription

class AudioPlayerService :
  MediaBrowserServiceCompat(),
  AudioManager.OnAudioFocusChangeListener,
  MediaPlayer.OnCompletionListener,
  AudioPlayerControls {

  companion object {
    internal val TAG = AudioPlayerService::class.java.simpleName
  }

  /**
   * With lazy's default mode each of these is created once, under a lock, when it is first read.
   */
  internal val player: AudioPlayer by lazy(SessionFactory(this))
  internal val mediaSessionCompat: MediaSessionCompat by lazy(MediaSessionFactory(this))
  private val noisyReceiver: NoisyReceiver by lazy(ServiceStateFactory(this))
  internal val notificationCreator: NotificationCreator by lazy(ControllerFactory(this))
  internal val mediaSessionCompatCallback: MediaSessionCallback by lazy(PlaybackManagerFactory(this))
  /**
   * Holds the uiEvents subscription so onDestroy can clear it.
   */
  private val subscriptions = CompositeSubscription()
  internal val callbacks = EventRouter(this)
  /**
   * A Handler built with no arguments runs posted work on the looper of the thread that constructs
   * the service.
   */
  internal val handler = Handler()
  /**
   * startProgressUpdates posts this runnable; stop and stopProgressUpdates remove any pending post
   * of it.
   */
  private val stopRunnable = PositionUpdater(this)

  /**
   * Registered only for ACTION_AUDIO_BECOMING_NOISY, so it pauses on an unplug only when something
   * is playing.
   */
  internal class NoisyReceiver(
    private val player: AudioPlayer,
    private val mediaSessionCallback: MediaSessionCallback
  ) :
    BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
      if (player.isPlaying) {
        mediaSessionCallback.pausePlayback()
      }
    }
  }

  /**
   * Any focus value not listed here is ignored.
   */
  override fun onAudioFocusChange(focus: Int) {
    when (focus) {
      AudioManager.AUDIOFOCUS_GAIN -> onFocusGained()
      AudioManager.AUDIOFOCUS_LOSS -> onFocusLost()
      AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> onTransientFocusLost()
      AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> duckVolume()
    }
  }

  override fun onCompletion(mediaPlayer: MediaPlayer?) {
    mediaPlayer?.release()
  }

  override fun onCreate() {
    super.onCreate()
    subscribeToEvents()
    attachCallback()
    registerNoisyReceiver()
  }

  override fun onDestroy() {
    // This receiver is registered in onCreate; unregistering one that was never registered would
    // throw.
    unregisterReceiver(noisyReceiver)
    mediaSessionCompat.release()
    notificationCreator.cancelNotification()
    // A failed release is only logged, so clearing subscriptions and super.onDestroy still run.
    try {
      player.release()
    } catch (exception: Exception) {
      Log.e(TAG, "Error when releasing player", exception)
    }
    subscriptions.clear()
    super.onDestroy()
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    // Hands any media button key event in the intent to the session's callback.
    MediaButtonReceiver.handleIntent(mediaSessionCompat, intent)
    return super.onStartCommand(intent, flags, startId)
  }

  /**
   * When the app's task is removed, the notification is cancelled and the service stops itself.
   */
  override fun onTaskRemoved(rootIntent: Intent?) {
    super.onTaskRemoved(rootIntent)
    notificationCreator.cancelNotification()
    stopSelf()
  }

  private fun attachCallback() = mediaSessionCompat.setCallback(mediaSessionCompatCallback)

  private fun registerNoisyReceiver() {
    val intentFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
    registerReceiver(noisyReceiver, intentFilter)
  }

  private fun onFocusGained() {
    if (!player.isPlaying) {
      player.start()
    }
    // Full volume undoes the 0.3 level set by duckVolume.
    player.setVolume(1.0F, 1.0F)
    notificationCreator.buildPauseNotification()
    PlayerEvents.postService(PlayerCommand.PlayEvent())
  }

  /**
   * Pause and the play notification happen only while playing, but PauseEvent is posted in every
   * case.
   */
  private fun onFocusLost() {
    if (player.isPlaying) {
      mediaSessionCompatCallback.pausePlayback()
      notificationCreator.buildPlayNotification()
    }
    PlayerEvents.postService(PlayerCommand.PauseEvent())
  }

  /**
   * A transient loss pauses and posts PauseEvent whether or not audio was playing.
   */
  private fun onTransientFocusLost() {
    mediaSessionCompatCallback.pausePlayback()
    notificationCreator.buildPlayNotification()
    PlayerEvents.postService(PlayerCommand.PauseEvent())
  }

  private fun duckVolume() = player.setVolume(0.3F, 0.3F)

  /**
   * Builds a session that handles media buttons and transport controls and sends media button
   * broadcasts to MediaButtonReceiver through an immutable PendingIntent.
   */
  internal fun createMediaSession(): MediaSessionCompat {
    val mediaButtonReceiverName = ComponentName(applicationContext, MediaButtonReceiver::class.java)
    val mediaSession = MediaSessionCompat(applicationContext, "LeakCanaryTest", mediaButtonReceiverName, null)
    mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
    val mediaBtnIntent = Intent(Intent.ACTION_MEDIA_BUTTON)
    mediaBtnIntent.setClass(this, MediaButtonReceiver::class.java)
    val mediaPendingIntent =
      PendingIntent.getBroadcast(
        this,
        0,
        mediaBtnIntent,
        PendingIntent.FLAG_IMMUTABLE
      )
    mediaSession.setMediaButtonReceiver(mediaPendingIntent)
    // A browser service's session token can be set only once, so this method should run once per
    // service.
    this.setSessionToken(mediaSession.sessionToken)
    return mediaSession
  }

  /**
   * Always returns true after posting FinishCheckEvent and logging.
   */
  internal fun reportPlaybackError(): Boolean {
    PlayerEvents.postService(PlayerCommand.FinishCheckEvent())
    Log.e(TAG, "Error playing lesson audio")
    return true
  }

  private fun subscribeToEvents() {
    // Events go to PlaybackEventAction and stream errors to the shared ErrorLogger.
    val subscription = PlayerEvents.uiEvents.subscribe(PlaybackEventAction(this), ErrorLogger.instance)
    subscriptions.add(subscription)
  }

  /**
   * Removing the pending runnable before stopSelf keeps it from running against a stopped player.
   */
  override fun stop() {
    player.stopPlayback()
    handler.removeCallbacks(stopRunnable)
    stopSelf()
  }

  /**
   * Returns a non-null root for every caller, so any client may connect.
   */
  override fun onGetRoot(
    clientPackageName: String,
    clientUid: Int,
    rootHints: Bundle?
  ): MediaBrowserServiceCompat.BrowserRoot {
    return MediaBrowserServiceCompat.BrowserRoot("Remove this", null)
  }

  override fun onLoadChildren(
    parentId: String,
    result: MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>
  ) {}

  override fun loadAudio(
    audioUrl: String,
    courseTitle: String,
    lessonTitle: String,
    courseId: String
  ) {
    // The notification helper gets the course id before playback starts.
    notificationCreator.courseId = courseId
    player.setWakeMode(applicationContext, 1)
    player.setAudioStreamType(AudioManager.STREAM_MUSIC)
    player.setDataSource(Uri.parse(audioUrl))
    player.setOnErrorListener(ExceptionHandler(this))
    setMetadata(courseTitle, lessonTitle)
    // Preparation runs asynchronously, and failures reach the ExceptionHandler set above.
    player.prepareAsync()
    player.setOnPreparedListener(ReadyListener(this))
    player.setOnCompletionListener(CompletionListener)
  }

  override fun pause() {
    mediaSessionCompatCallback.pausePlayback()
  }

  override fun stopProgressUpdates() {
    handler.removeCallbacks(stopRunnable)
  }

  /**
   * The current position is cut to an Int and sent as a VolumeChanged command.
   */
  override fun publishCurrentPosition() {
    PlayerEvents.postService(
      PlayerCommand.VolumeChanged(player.currentPosition.toInt())
    )
  }

  /**
   * stopSelf runs only if release succeeds; a failure is logged and the service keeps running.
   */
  override fun releasePlayer() {
    try {
      player.release()
      stopSelf()
    } catch (exception: Exception) {
      Log.e(TAG, "Error when releasing player", exception)
    }
  }

  /**
   * Position and duration are each converted to Int before posting.
   */
  override fun publishProgress() {
    PlayerEvents.postService(
      PlayerCommand.ProgressChanged(
        progress = player.currentPosition.toInt(),
        duration = player.duration.toInt()
      )
    )
  }

  /**
   * play and resume do the same thing; both start through the session callback.
   */
  override fun play() {
    mediaSessionCompatCallback.startPlayback()
  }

  override fun resume() {
    mediaSessionCompatCallback.startPlayback()
  }

  /**
   * Publishes the launcher icon, course name as title and lesson name as subtitle, marking the
   * lesson as track 1 of 1.
   */
  private fun setMetadata(
    courseName: String,
    lessonName: String
  ) {
    val metadata = MediaMetadataCompat.Builder()
    metadata.putBitmap(
      MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON,
      BitmapFactory.decodeResource(
        resources,
        R.drawable.ic_launcher
      )
    )
    metadata.putString(
      MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE,
      courseName
    )
    metadata.putString(
      MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE,
      lessonName
    )
    metadata.putLong(
      MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, 1L
    )
    metadata.putLong(
      MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, 1L
    )
    mediaSessionCompat.setMetadata(metadata.build())
  }

  /**
   * The Int position is widened to Long for the player.
   */
  override fun seekTo(position: Int) {
    player.seekTo(position.toLong())
  }

  /**
   * Returns false if the handler could not queue the runnable, for example when its looper is
   * quitting.
   */
  override fun startProgressUpdates(): Boolean {
    return handler.post(stopRunnable)
  }
}
