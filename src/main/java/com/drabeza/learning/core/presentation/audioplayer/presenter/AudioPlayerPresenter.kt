/*
 * Runs an audio lesson player screen. It reads the lesson, course and category details from a
 * launch Bundle, serves the lesson audio through a local HTTP content server and passes that
 * server's URL to the view, then turns player commands into view updates. The playbackState field
 * records whether playback has started; it decides what attach shows and whether seeks go to
 * setProgress or setDuration. A timer keyed by EVENT_TIMER_KEY starts on play-related actions and
 * stops in reportPlayEvent, which sends a timed analytics event. A background logcat stream raises
 * an error flag, and the delayed finish check reads it to decide whether to restart the player.
 */
package com.drabeza.learning.core.presentation.audioplayer.presenter

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.drabeza.learning.core.data.course.database.table.DataCourseLessonEntity
import com.drabeza.learning.core.domain.audio.usecase.AudioFinishedPlayingUseCase
import com.drabeza.learning.core.domain.audioplayer.logcatreader.AudioPlayerLogCatReader
import com.drabeza.learning.core.course.domain.LessonAudio
import com.drabeza.learning.core.analytics.events.TimedEvent
import com.drabeza.learning.core.tracking.timer.EventTimer
import com.drabeza.learning.core.audioplayer.presenter.AudioPlayerView
import com.drabeza.learning.core.audioplayer.presenter.ProgressListener
import com.drabeza.learning.core.audioplayer.presenter.events.PlayerEvents.PlayerCommand
import com.drabeza.learning.core.audio.listener.AudioPlayerFinishedListener
import com.drabeza.learning.core.connection.ContextInternetConnectionVerifier
import com.drabeza.learning.core.presenter.BasePresenter2
import com.drabeza.learning.core.common.stream.LocalHttpContentServer
import com.drabeza.learning.core.input.TAG
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Construction throws RuntimeException when the bundle or its LESSON_AUDIO parcelable is null;
 * each string entry falls back to an empty string and IS_FREE_COURSE to false.
 */
class AudioPlayerPresenter(
    val view: AudioPlayerView,
    private val interactor: AudioFinishedPlayingUseCase,
    private val context: Context?,
    bundle: Bundle?
) : BasePresenter2(), com.drabeza.learning.core.audioplayer.presenter.AudioPlayerPresenter {

    /**
     * Each is built on first access, so reading subtitle before onActivityCreated builds a server
     * on which start has not yet been called.
     */
    private val server by lazy { LocalHttpContentServer() }
    private val logCatReader by lazy { AudioPlayerLogCatReader() }

    private val lessonAudio =
        bundle?.getParcelable<LessonAudio>("LESSON_AUDIO") ?: throw RuntimeException("Lesson audio cannot be null")
    private val courseId = bundle?.getString("COURSE_ID") ?: ""
    override val courseTitle = bundle?.getString("COURSE_TITLE") ?: ""
    private val lessonId = bundle?.getString("LESSON_ID") ?: ""
    override val lessonTitle = bundle?.getString("LESSON_TITLE") ?: ""
    private val categoryId = bundle?.getString("CATEGORY_ID") ?: ""
    private val categoryName = bundle?.getString("CATEGORY_NAME") ?: ""
    private val freeCourse = bundle?.getBoolean("IS_FREE_COURSE") ?: false

    /**
     * Set only by SpeedChanged, and sent as the last position in the analytics event.
     */
    private var currentPosition: Int = 0
    /**
     * Overwritten by VolumeChanged, ProgressChanged and BufferChanged, whichever arrived last, and
     * sent in the analytics event.
     */
    private var savedPosition: Int = 0

    private var playerListener: ProgressListener? = null
    /**
     * Written on the logcat subscription's new thread and read on the main thread in
     * scheduleFinishCheck, hence volatile.
     */
    @Volatile
    private var hasPlayerError: Boolean = false
    private var playbackState: PlaybackState = PlaybackState.NOT_STARTED

    /**
     * title returns the course id, while subtitle rebuilds the served URL for the lesson audio on
     * every read.
     */
    override val title: String
        get() = courseId
    override val subtitle: String
        get() = server.getUrl(lessonAudio.url)

    /**
     * Each of these three restarts the event timer and sets PLAYING.
     */
    override fun resumePlayback() {
        logPlayEvent()
        playbackState = PlaybackState.PLAYING
    }

    override fun pausePlayback() {
        logPlayEvent()
        playbackState = PlaybackState.PLAYING
    }

    override fun seekForward() {
        logPlayEvent()
        playbackState = PlaybackState.PLAYING
    }

    override fun onCloseButtonClick() {
        logPlayEvent()
    }

    /**
     * Stops the event timer and reports the session as not finished.
     */
    override fun release() {
        reportPlayEvent(isFinished = false)
    }

    /**
     * NOT_STARTED begins error observing, so a presenter reset by restartPlayer starts watching
     * logcat again on its next attach.
     */
    override fun attach() {
        when (playbackState) {
            PlaybackState.NOT_STARTED -> startLogCatObserving()
            PlaybackState.PLAYING -> view.showPauseButton()
            PlaybackState.PAUSED -> view.showPlaceholder()
        }
    }

    override fun setProgressListener(playerListener: ProgressListener) {
        this.playerListener = playerListener
    }

    /**
     * Positional commands store their position before updating the view, so a later
     * reportPlayEvent sends the newest values.
     */
    override fun dispatchCommand(event: PlayerCommand) = when (event) {
        is PlayerCommand.PauseRequestEvent -> handlePause()
        is PlayerCommand.ResumeEvent -> handlePlay()
        is PlayerCommand.PlayEvent -> startPlayback()
        is PlayerCommand.PauseEvent -> pausePlayback2()
        is PlayerCommand.ReloadEvent -> setMuted()
        is PlayerCommand.FinishCheckEvent -> scheduleFinishCheck()
        is PlayerCommand.SpeedChanged -> {
            currentPosition = event.position
            showSeekPosition(event.position)
        }
        is PlayerCommand.RestartEvent -> restartPlayer()
        is PlayerCommand.VolumeChanged -> {
            savedPosition = event.position
            seekBack(event.position)
        }
        is PlayerCommand.ProgressChanged -> {
            savedPosition = event.progress
            seekForward(event.progress, event.duration)
        }
        is PlayerCommand.BufferChanged -> {
            savedPosition = event.value
            view.setSpeed(event.value)
        }
    }

    override fun seekTo(progress: Int) {
        Log.i(TAG, "Course progress: $progress")
        playerListener?.onProgress(progress)
    }

    /**
     * Progress reaches the view or the subscriber only while buffering: before playback it goes to
     * the view, and afterwards it goes to the subscriber. The max progress is set in every case.
     */
    override fun seekToWithSubscriber(progress: Int, buffering: Boolean, subscriber: Subscriber<in Int>) {
        if (buffering) {
            if (playbackState == PlaybackState.NOT_STARTED) {
                view.setProgress(progress)
            } else {
                subscriber.onNext(progress)
            }
        }
        view.setMaxProgress(progress)
    }

    /**
     * Releases the server off the main thread. On the main thread it then reports the session and
     * either re-enables the seek bar (muted) or closes. On error it only logs, so the controls
     * stay hidden and loading stays shown.
     */
    override fun setMuted(muted: Boolean) {
        view.hideControls()
        view.showLoading()
        Observable.fromCallable { releaseServer() }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                reportPlayEvent(isFinished = false)
                if (muted) {
                    view.enableSeekBar()
                } else {
                    close()
                }
            }, {
                Log.e(TAG, "Error while closing audio player", it)
            })
    }

    /**
     * The server is started before getUrl is called, so the subtitle the view receives points at a
     * running server.
     */
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        view.updateTitle()
        view.disableSeekBar()
        view.setupListeners()
        view.setTitle(courseTitle)
        view.setImageUrl(lessonTitle)
        view.showLoading()
        view.showPreviousButton()
        server.start()
        val url = server.getUrl(lessonAudio.url)
        view.setSubtitle(url)
    }

    /**
     * The seek bar is re-enabled and the listener told onComplete only after the exit animation's
     * callback runs.
     */
    private fun close() {
        view.animateOut {
            view.enableSeekBar()
            playerListener?.onComplete()
        }
    }

    private fun startPlayback() {
        logPlayEvent()
        playbackState = PlaybackState.PLAYING
        view.showError()
    }

    private fun pausePlayback2() {
        logPlayEvent()
        playbackState = PlaybackState.PLAYING
        view.showPlayButton()
    }

    /**
     * Waits one second on a new thread, then reads the error flag on the main thread. With no
     * error it hides the placeholder; otherwise it restarts the player.
     */
    private fun scheduleFinishCheck() {
        Observable.fromCallable { Thread.sleep(1000) }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (!hasPlayerError) view.hidePlaceholder()
                else {
                    Log.i(TAG, "Finished playing lesson audio with a player error")
                    restartPlayer()
                }
            }
    }

    /**
     * Reports the session as finished, resets to NOT_STARTED, records the finished lesson through
     * the interactor and clears the error flag. The server is released off the main thread, then
     * stopped, started again and its URL republished.
     */
    private fun restartPlayer() {
        reportPlayEvent(true)
        playbackState = PlaybackState.NOT_STARTED
        subscriptions.add(interactor.pushAudioFinished(lessonAudio.id, AudioPlayerFinishedListener(this)))
        hasPlayerError = false
        view.hideControls()
        view.showLoading()
        Observable.fromCallable { releaseServer() }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.showNextButton()
                server.stop()
                server.start()
                val url = server.getUrl(lessonAudio.url)
                view.setSubtitle(url)
            }, {
                Log.e(TAG, "Error while resetting audio player", it)
            })
    }

    //region CONTROLS ACTIONS
    private fun handlePause() = pausePlayback2()

    private fun handlePlay() = startPlayback()

    //endregion

    //region ERROR HANDLING
    private fun startLogCatObserving() {
        view.showControls()
        subscriptions.add(logCatReader.logcatStream()
            .subscribeOn(Schedulers.newThread())
            .subscribe {
                hasPlayerError = true
                logCatReader.stop()
            })
    }

    private fun releaseServer() {
        server.close()
        server.release()
    }
    //endregion

    //region EVENT TRACKING
    private fun logPlayEvent() {
        // Each play-related action calls this; reportPlayEvent stops the same key.
        EventTimer.startTimer(EVENT_TIMER_KEY)
    }

    // Moves 15 seconds back, not before the start
    private fun seekBack(position: Int) {
        // Example: position 9000 gives 0, and position 40000 gives 25000.
        val progress = if (position < 15000) 0 else position - 15000
        if (playbackState == PlaybackState.NOT_STARTED) view.setProgress(progress) else view.setDuration(progress)
    }

    // Moves at most 15 seconds forward
    private fun seekForward(from: Int, to: Int) {
        // Here to is the event's duration. Example: from 10000 to 20000 gives 20000, and from
        // 10000 to 60000 gives 25000.
        val next = if (to - from < 15000) to else from + 15000
        if (playbackState == PlaybackState.NOT_STARTED) view.setProgress(next) else view.setDuration(next)
    }

    private fun showSeekPosition(position: Int) {
        view.setBufferedProgress(position)
        view.hideLoading()
    }

    private fun reportPlayEvent(isFinished: Boolean) {
        // The timer is stopped every time. The event is sent only when the duration is positive, a
        // context exists and a connection type is found.
        val duration = EventTimer.stopTimer(EVENT_TIMER_KEY)
        if (EventTimer.isPositive(duration) && context != null &&
            ContextInternetConnectionVerifier(context).getInternetConnectionType() != null
        ) {
            TimedEvent(
                categoryName,
                categoryId,
                courseTitle,
                courseId,
                lessonTitle,
                lessonId,
                freeCourse,
                isFinished,
                savedPosition,
                currentPosition,
                DataCourseLessonEntity.lessonIsDownloaded(lessonId),
                "play_course",
                "play"
            ).sendEvent()
        }
    }
    //endregion

    enum class PlaybackState { NOT_STARTED, PLAYING, PAUSED }

    /**
     * The one key shared by logPlayEvent and reportPlayEvent.
     */
    private companion object {
        const val EVENT_TIMER_KEY = "PLAY_AUDIO_EVENT"
    }
}
