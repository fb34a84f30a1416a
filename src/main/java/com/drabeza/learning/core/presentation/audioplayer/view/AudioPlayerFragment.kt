/*
 * Runs the lesson audio player screen. A presenter is built from the fragment arguments and calls
 * back into this view. The view answers mostly by posting UiEvent objects to PlayerEvents,
 * swapping the play and pause icons, filling the time labels and locking or freeing screen
 * rotation. Playback lives in AudioPlayerService, reached through a MediaBrowserCompat that
 * setSubtitle connects and hideControls disconnects; on connection, MediaBrowserConnectionCallback
 * posts PlayRequested with the presenter's titles. The seek bar stream and every serviceEvents
 * subscription share one CompositeSubscription that onDestroy clears.
 */
package com.drabeza.learning.core.presentation.audioplayer.view

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.drabeza.learning.core.R
import com.drabeza.learning.core.data.audioplayer.repository.AudioPlayerRepository
import com.drabeza.learning.core.domain.audio.usecase.AudioFinishedPlayingUseCase
import com.drabeza.learning.core.course.domain.LessonAudio
import com.drabeza.learning.core.audioplayer.presenter.AudioPlayerPresenter
import com.drabeza.learning.core.audioplayer.presenter.AudioPlayerView
import com.drabeza.learning.core.audioplayer.presenter.ProgressListener
import com.drabeza.learning.core.audioplayer.presenter.events.PlayerEvents
import com.drabeza.learning.core.presentation.audioplayer.presenter.AudioPlayerPresenter as AudioPlayerPresenterImpl
import com.drabeza.learning.core.presentation.base.BaseLegacyFragment
import com.drabeza.learning.core.input.becomeInvisible
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.show
import kotlinx.android.synthetic.main.fragment_audio_player.*
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import java.util.concurrent.TimeUnit

class AudioPlayerFragment : BaseLegacyFragment<AudioPlayerPresenter>(), AudioPlayerView {
    /**
     * Log tag, also read by MediaBrowserConnectionCallback for its connection log line.
     */
    internal val tag = AudioPlayerFragment::class.java.simpleName

    /**
     * Holds the debounced seek bar subscription from setupListeners and each subscription made by
     * updateTitle, so onDestroy can end them all at once.
     */
    private val subscriptions = CompositeSubscription()

    internal var isPlaybackEnabled: Boolean = true

    /**
     * Given this fragment so that onConnected can read the presenter's titles at the moment the
     * browser connects.
     */
    private val connectionCallback =
            MediaBrowserConnectionCallback(this)

    /**
     * Lazy because the activity exists only once the fragment is attached; first use before
     * attachment throws on activity!!. The argument bundle from newInstance is passed as the
     * browser's root hints.
     */
    private val mediaBrowserCompat by lazy {
        val componentName = ComponentName(activity!!, AudioPlayerService::class.java)
        MediaBrowserCompat(activity, componentName, connectionCallback, arguments)
    }

    /**
     * Last value given to setMaxSeekBar, stored even when the seek bar view is missing.
     */
    private var maxProgress = 0

    companion object {
        /**
         * Packs the lesson and course details into the argument bundle under fixed keys; the same
         * bundle later reaches the presenter in createPresenter and the media browser as root
         * hints.
         */
        fun newInstance(lessonAudio: LessonAudio, courseId: String,
                        courseTitle: String, lessonId: String,
                        lessonTitle: String, categoryId: String,
                        categoryName: String, isFreeCourse: Boolean): AudioPlayerFragment {

            val args = Bundle().apply {
                putParcelable("LESSON_AUDIO", lessonAudio)
                putString("COURSE_ID", courseId)
                putString("COURSE_TITLE", courseTitle)
                putString("LESSON_ID", lessonId)
                putString("LESSON_TITLE", lessonTitle)
                putString("CATEGORY_ID", categoryId)
                putString("CATEGORY_NAME", categoryName)
                putBoolean("IS_FREE_COURSE", isFreeCourse)
            }

            return AudioPlayerFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * The use case gets the io scheduler and the Android main-thread scheduler; the presenter gets
     * this view, the context and the argument bundle.
     */
    override fun createPresenter(activity: FragmentActivity) = AudioPlayerPresenterImpl(
            this,
            AudioFinishedPlayingUseCase(AudioPlayerRepository(),
                    Schedulers.io(),
                    AndroidSchedulers.mainThread()), context, arguments)

    private fun attachPresenter() {
        // Only a host activity that implements ProgressListener is handed to the presenter; any
        // other host gets no listener and no error.
        if (activity is ProgressListener) {
            presenter?.setProgressListener(activity as ProgressListener)
        }
    }

    private fun showPauseIcon() {
        audio_player_play.setImageResource(R.drawable.bt_pause_40)
    }

    private fun showPlayIcon() {
        audio_player_play.setImageResource(R.drawable.bt_play_40)
    }

    /**
     * The 750 ms debounce means a drag reports only the position the thumb rests on after being
     * still that long, so ProgressAction sees one emission per drag, not one per pixel.
     */
    private fun subscribeSeekBarChanges(): Subscription {
        return Observable.create(SeekBarSubscribe(this))
                .debounce(750, TimeUnit.MILLISECONDS)
                .subscribe(ProgressAction(this))
    }

    /**
     * The safe calls let this run with no seek bar view; maxProgress is updated either way.
     */
    private fun setMaxSeekBar(progress: Int) {
        audio_player_seekbar?.max = progress
        val seekBar: SeekBar? = audio_player_seekbar
        Log.i(tag, "MAX SEEKBAR: " + seekBar?.max)
        this.maxProgress = progress
    }

    /**
     * @param progress duration in milliseconds
     */
    private fun updateMaxTime(progress: Long) {
        // Splits milliseconds into whole minutes and leftover seconds: 125000 ms gives 2 minutes
        // and 125 - 120 = 5 seconds, shown as 2:05. Minutes are not wrapped into hours, so 3725000
        // ms shows 62:05.
        val maxTime: TextView = audio_player_max_time
        maxTime.text = String.format("%d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(progress),
                TimeUnit.MILLISECONDS.toSeconds(progress) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(progress)))
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_audio_player, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Done here because the activity is attached by this point, so the ProgressListener check
        // sees the real host.
        attachPresenter()
    }

    internal fun dispatchEvent(event: PlayerEvents.PlayerCommand) {
        // Does nothing while there is no presenter.
        presenter?.dispatchCommand(event)
    }

    override fun hideControls() {
        // StopEvent is posted before the disconnect. Touching the lazy browser here also creates
        // it, so this throws if the fragment is not attached.
        PlayerEvents.post(PlayerEvents.UiEvent.StopEvent())
        mediaBrowserCompat.disconnect()
    }

    override fun showControls() {
        // Also run by setProgress after every seek, so a seek ends with the presenter asked to
        // pause.
        showPauseIcon()
        PlayerEvents.post(PlayerEvents.UiEvent.PlayEvent())
        presenter?.pausePlayback()
        PlayerEvents.post(PlayerEvents.UiEvent.PrepareEvent())
    }

    override fun enableSeekBar() {
        PlayerEvents.post(PlayerEvents.UiEvent.ReleaseEvent())
        PlayerEvents.post(PlayerEvents.UiEvent.IsPlayingEvent())
        // Lets the sensor rotate the screen again; disableSeekBar sets
        // SCREEN_ORIENTATION_NOSENSOR, so these two calls switch rotation between ignoring and
        // following the sensor.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    override fun showError() {
        this.showPauseIcon()
    }

    override fun disableSeekBar() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
    }

    override fun showPlayButton() {
        this.showPlayIcon()
    }

    override fun showPauseButton() {
        PlayerEvents.post(PlayerEvents.UiEvent.IsPlayingEvent())
        Log.i(tag, "Pausing lesson audio")
        // The button switches to the play icon while audio pauses, between IsPlaying and Pause
        // events, before the presenter is asked to seekForward.
        showPlayIcon()
        PlayerEvents.post(PlayerEvents.UiEvent.PauseEvent())
        presenter?.seekForward()
    }

    override fun updateTitle() {
        // Each call adds one more serviceEvents subscription, handled by EventAction and
        // ErrorAction; none is removed before onDestroy.
        val s = PlayerEvents.serviceEvents.subscribe(EventAction(this),
                ErrorAction(this))
        subscriptions.add(s)
    }

    fun unmute() = presenter?.setMuted(false)

    override fun setupListeners() {
        // Close and retry both release the presenter; back and forward are shared stateless
        // objects that only post events.
        audio_player_close.setOnClickListener(CloseClickListener(this))
        course_audio_error_loading.setOnClickListener(RetryClickListener(this))
        audio_player_play.setOnClickListener(PlayPauseClickListener(this))
        audio_player_back.setOnClickListener(BackClickListener)
        audio_player_forward.setOnClickListener(ForwardClickListener)
        // Calling setupListeners twice leaves two debounced seek streams active.
        subscriptions.add(subscribeSeekBarChanges())
    }

    override fun setMaxProgress(max: Int) {
        val textView: TextView? = audio_player_current_time
        // Writes the value as m:ss into the current-time label, with the same arithmetic as
        // updateMaxTime; 61000 gives 1:01. A missing label is skipped.
        textView?.text = String.format("%d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(max.toLong()),
                TimeUnit.MILLISECONDS.toSeconds(max.toLong()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(max.toLong())))
    }

    override fun setBufferedProgress(progress: Int) {
        // One value sets both the seek bar max and the total-time label, so the seek bar range is
        // in milliseconds, the unit updateMaxTime expects.
        this.setMaxSeekBar(progress)
        this.updateMaxTime(progress.toLong())
    }

    override fun showLoading() {
        // Each view is null-checked, so a call after the view hierarchy is gone does nothing.
        audio_player_content_layout?.let {
            it.becomeInvisible()
        }
        course_audio_error_loading?.let {
            it.hide()
        }
        audio_player_progressbar?.let { view -> view.show() }
    }

    override fun hideLoading() {
        audio_player_content_layout?.let {
            it.show()
        }
        audio_player_progressbar?.let { view -> view.hide() }
    }

    override fun showPlaceholder() {
        // Counterpart of showPauseButton: posts PrepareEvent, shows the pause icon, posts
        // ToggleEvent and asks the presenter to resume.
        PlayerEvents.post(PlayerEvents.UiEvent.PrepareEvent())
        Log.i(tag, "Resuming lesson audio")
        showPauseIcon()
        PlayerEvents.post(PlayerEvents.UiEvent.ToggleEvent())
        presenter?.resumePlayback()
    }

    override fun hidePlaceholder() {
        // hideLoading shows the content and hides the progress bar; the content is then hidden
        // again, so only the retry view stays visible.
        hideLoading()
        audio_player_content_layout?.let {
            it.becomeInvisible()
        }
        course_audio_error_loading?.let {
            it.show()
        }
    }

    override fun setSpeed(speed: Int) {
        // runOnUiThread runs the runnable at once on the UI thread and posts it otherwise, so the
        // progress logged below can predate the update.
        activity?.runOnUiThread(SetProgressIfPlayingRunnable(this, speed))
        val seekBar: SeekBar? = audio_player_seekbar
        Log.i(tag, "Seekbar progress: " + seekBar?.progress)
    }

    override fun setTitle(courseTitle: String) {
        audio_player_course_title.text = courseTitle
    }

    override fun setImageUrl(lessonTitle: String) {
        audio_player_lesson_title.text = lessonTitle
    }

    override fun setSubtitle(audioUrl: String) {
        // The service is both bound through the browser and started, so it can keep running after
        // the browser disconnects. MediaBrowserCompat throws if connect is called again before
        // hideControls disconnects.
        mediaBrowserCompat.connect()
        activity?.startService(Intent(activity, AudioPlayerService::class.java))
    }

    override fun setProgress(progress: Int) {
        // Seeks first, then runs showControls, which ends by asking the presenter to pause.
        setDuration(progress)
        showControls()
    }

    override fun setDuration(duration: Int) {
        // Posts the position as SeekRequested and moves the seek bar through SetProgressRunnable
        // on the UI thread.
        PlayerEvents.post(PlayerEvents.UiEvent.SeekRequested(duration))
        activity?.runOnUiThread(SetProgressRunnable(this, duration))
    }

    // Slides the view up into place from below its measured height.
    override fun showPreviousButton() {
        // measure(0, 0) uses unspecified specs, so the height comes even before layout; the view
        // starts that far down and rises to 0 in 200 ms. With no view the height is 0.
        view?.measure(0, 0)
        val measuredHeight = view?.measuredHeight?.toFloat() ?: 0f
        view?.translationY = measuredHeight
        view?.animate()?.translationY(0f)?.setInterpolator(AccelerateInterpolator())?.setDuration(200)?.start()
    }

    override fun showNextButton() {
        showPlayIcon()
        // Rewinds to the start: play icon, a SeekRequested of 0 and the seek bar set to 0.
        PlayerEvents.post(PlayerEvents.UiEvent.SeekRequested(0))
        val seekBar = audio_player_seekbar
        seekBar.progress = 0
    }

    // Slides the view down out of sight, then runs the given function.
    override fun animateOut(function: () -> Unit) {
        // Uses the height from the last measure without measuring again. With no view,
        // AnimationEndListener is never attached and the function never runs.
        val measuredHeight = view?.measuredHeight?.toFloat() ?: 0f
        view?.translationY = 0f

        view?.animate()
                ?.translationY(measuredHeight)
                ?.setInterpolator(AccelerateInterpolator())
                ?.setListener(AnimationEndListener(function))
                ?.setDuration(200)
                ?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear unsubscribes every held subscription and leaves the composite reusable.
        subscriptions.clear()
    }
}
