/*
 * Plays video with ExoPlayer, either a single video described by the fragment arguments or a
 * playlist driven by an activity-scoped view model. Once the activity exists, the fragment reads
 * its arguments and builds a SimpleExoPlayer whose media source depends on the kind of content
 * spec. Listeners on that player show or hide the loading spinner and the error text. When a
 * playlist item ends, the fragment tracks the play event, advances the view model and runs a
 * countdown that starts the next item unless the user cancels or skips it. Every new item or
 * quality goes through initVideoPlayer, which builds a fresh player and releases the previous one.
 */
package com.drabeza.blockbuilder.videoplayer

import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.drabeza.blockbuilder.mediaplayer.commons.sylara.DefaultCipherSpec
import com.drabeza.blockbuilder.mediaplayer.commons.playerlistener.BufferingPlayerListener
import com.drabeza.blockbuilder.mediaplayer.commons.playerlistener.ErrorHandlerPlayerListener
import com.drabeza.blockbuilder.mediaplayer.commons.util.ContentPercentageCalculator
import com.drabeza.blockbuilder.videoplayer.R
import com.drabeza.blockbuilder.videoplayer.analytics.VideoPlayerEventTracker
import com.drabeza.blockbuilder.videoplayer.exception.VideoPlayerException
import com.drabeza.blockbuilder.videoplayer.model.PlaylistListener
import com.drabeza.blockbuilder.videoplayer.model.PlaylistParameters
import com.drabeza.blockbuilder.videoplayer.model.VideoAnalyticsParameters
import com.drabeza.blockbuilder.videoplayer.model.VideoParameters
import com.drabeza.blockbuilder.videoplayer.viewmodel.VideoPlayerViewModel
import sylara.datasource.EncryptedDataSourceFactory
import com.drabeza.learning.core.input.TAG
import com.drabeza.learning.core.input.becomeInvisible as invisible
import com.drabeza.learning.core.input.hide as gone
import com.drabeza.learning.core.input.show as visible

class VideoPlayerFragment : Fragment() {

    /**
     * Set by initVideoPlayer. While null, finishVideoPlayer tracks no event and a chosen quality
     * is ignored.
     */
    private var analyticsParameters: VideoAnalyticsParameters? = null
    private var eventTracker: VideoPlayerEventTracker? = null
    private var contentSpec: VideoContentSpec? = null
    /**
     * Non-null only while the current content spec is a QualitiesSpec; the settings click shows
     * the dialog only in that case.
     */
    private var qualitiesSpec: VideoContentSpec.QualitiesSpec? = null
    private var qualitiesDialog: VideoQualitiesDialog? = null
    /**
     * Kept so that a quality switch can rebuild the player with the same title.
     */
    private var videoTitle: String = ""

    // Playlist properties
    private var isPlaylist: Boolean = false
    /**
     * Cancelled on skip, on cancel and when the view is destroyed, so a pending onFinish cannot
     * start another video.
     */
    private var playNextCountDownTimer: CustomCountdown? = null
    private var videoPlayerViewModel: VideoPlayerViewModel? = null
    /**
     * Full countdown length; it is also the 100 percent reference for the play-next progress bar.
     */
    private var playlistCountdownTimeInMillis: Long = 0
    private var playlistListener: PlaylistListener? = null
    /**
     * Position read just before a quality switch, so the rebuilt player can seek back to it.
     */
    private var savedPlayPosition: Long? = null
    /**
     * Ensures stop and tracking in finishVideoPlayer run at most once per player; initVideoPlayer
     * resets it for each new player.
     */
    private var isPlayerFinished: Boolean = false

    companion object {

        /**
         * Used as the step for rewind as well as fast forward: 15000 ms each way.
         */
        const val FAST_FORWARD_INCREMENT_TIME_IN_MILLISECONDS = 15_000
        /**
         * The countdown ticks every 100 ms, so the progress bar updates about ten times a second.
         */
        const val PLAY_NEXT_COUNTDOWN_INTERVAL_IN_MILLIS = 100L

        /**
         * Every input goes into the arguments bundle, which survives fragment recreation; the
         * content spec must be Serializable and the analytics parameters Parcelable.
         */
        fun newInstance(
                videoTitle: String,
                contentSpec: VideoContentSpec,
                analyticsParameters: VideoAnalyticsParameters,
                autoplay: Boolean = true
        ): VideoPlayerFragment {
            val bundle = Bundle()
            bundle.putString(Argument.VIDEO_TITLE, videoTitle)
            bundle.putSerializable(Argument.CONTENT_SPEC, contentSpec)
            bundle.putParcelable(Argument.ANALYTICS_PARAMETERS, analyticsParameters)
            bundle.putBoolean(Argument.AUTOPLAY, autoplay)

            val fragment = VideoPlayerFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Because PLAYLIST_PARAMETERS is present, initSingleVideoOrPlaylist picks playlist mode.
         * The listener is stored only when given, and without it onPlayEnded and onPlayNext reach
         * no one.
         */
        fun newInstance(
                playlistParameters: PlaylistParameters,
                listener: PlaylistListener? = null
        ): VideoPlayerFragment {
            val bundle = Bundle()
            bundle.putParcelable(Argument.PLAYLIST_PARAMETERS, playlistParameters)
            listener?.let {
                bundle.putSerializable(Argument.PLAYLIST_LISTENER, it)
            }

            val fragment = VideoPlayerFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_video_player, container, false)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Only landscape and portrait are forwarded. Any other orientation value changes nothing.
        when(newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> videoPlayerViewModel?.setIsLandscape()
            Configuration.ORIENTATION_PORTRAIT -> videoPlayerViewModel?.setIsPortrait()
        }
    }

    /**
     * Runs after onCreateView, so view lookups find the inflated layout. The view model must exist
     * before initSingleVideoOrPlaylist, because playlist setup stores its parameters there and
     * reads the current video back; without it no playlist player is created.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewModel()
        setRewindAndForwardIncrement()
        initSingleVideoOrPlaylist()
        setupListeners()
    }

    private fun initViewModel() {
        activity?.let {
            // Scoped to the activity, so the same instance is shared with the activity. Full
            // screen is reset to false on each setup.
            videoPlayerViewModel = ViewModelProviders.of(it).get(VideoPlayerViewModel::class.java)
            videoPlayerViewModel?.updateFullScreenValue(false)
        }
    }

    /**
     * The timer is cancelled first so it cannot load a new player during teardown. The event is
     * tracked next, and then the player is released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        playNextCountDownTimer?.cancel()
        finishVideoPlayer()
        (view?.findViewById<PlayerView>(R.id.player_view)?.player as? SimpleExoPlayer)?.release()
    }

    /**
     * Stop the current ExoPlayer instance and track the play event.
     * Does nothing while a playlist is being played.
     */
    fun releasePlayer() {
        // In playlist mode, onPlayerEnded finishes each item itself, so external release calls are
        // ignored.
        if (!isPlaylist) finishVideoPlayer()
    }

    /**
     * Stop playing the current video.
     * This method can be called in order to pause the media being displayed.
     */
    fun pausePlayer() {
        view?.findViewById<PlayerView>(R.id.player_view)?.player?.playWhenReady = false
    }

    /**
     * Resume the current video.
     * You should call this method after you've previously called pausePlayer().
     */
    fun resumePlayer() {
        view?.findViewById<PlayerView>(R.id.player_view)?.player?.playWhenReady = true
    }

    /**
     * Returns at once if this player is already finished. Otherwise it takes the completed
     * percentage before stop(), stops playback and reports the duration and reached position. Each
     * value falls back to 0 when there is no player, and the Long milliseconds are truncated to
     * Int.
     */
    private fun finishVideoPlayer() {
        if (isPlayerFinished) return
        isPlayerFinished = true
        val playerPercentage = ContentPercentageCalculator.calculate(view?.findViewById<PlayerView>(R.id.player_view)?.player)
        view?.findViewById<PlayerView>(R.id.player_view)?.player?.stop()

        analyticsParameters?.let { analytics ->
            val player = view?.findViewById<PlayerView>(R.id.player_view)?.player
            eventTracker?.trackPlayVideoEvent(
                    streaming = analytics.streaming,
                    duration = player?.duration?.toInt() ?: 0,
                    userContentDuration = player?.currentPosition?.toInt() ?: 0,
                    cp = playerPercentage,
                    customParams = analytics.customParams
            )
        }
    }

    private fun setRewindAndForwardIncrement() {
        view?.findViewById<PlayerView>(R.id.player_view)?.rewindIncrementMs = FAST_FORWARD_INCREMENT_TIME_IN_MILLISECONDS
        view?.findViewById<PlayerView>(R.id.player_view)?.fastForwardIncrementMs = FAST_FORWARD_INCREMENT_TIME_IN_MILLISECONDS
    }

    /**
     * The mode depends only on whether PLAYLIST_PARAMETERS is present. Without it, the
     * single-video arguments are expected.
     */
    private fun initSingleVideoOrPlaylist() {
        val playlistParameters = arguments?.getParcelable<PlaylistParameters>(Argument.PLAYLIST_PARAMETERS)

        playlistParameters?.let {
            initPlaylist(it)
        } ?: run {
            initSingleVideoPlayer()
        }
    }

    private fun initSingleVideoPlayer() {
        // A missing title or spec falls back to the current field values. Missing analytics
        // parameters throw, so a single video cannot start without them.
        val title = arguments?.getString(Argument.VIDEO_TITLE) ?: videoTitle
        val contentSpec = (arguments?.getSerializable(Argument.CONTENT_SPEC) as? VideoContentSpec) ?: this.contentSpec
        val analyticsParameters = arguments?.getParcelable<VideoAnalyticsParameters>(Argument.ANALYTICS_PARAMETERS) ?: throw Exception("Analytics parameters not provided")
        val autoplay = arguments?.getBoolean(Argument.AUTOPLAY) ?: false
        initVideoPlayer(title, contentSpec, analyticsParameters, autoplay)
    }

    private fun initPlaylist(playlistParameters: PlaylistParameters) {
        // Set before anything else so that releasePlayer ignores external calls from here on.
        isPlaylist = true
        videoPlayerViewModel?.setPlaylistParameters(playlistParameters)

        playlistCountdownTimeInMillis = playlistParameters.counterTimeInMillis
        // The cast yields null when no listener was stored.
        playlistListener = arguments?.getSerializable(Argument.PLAYLIST_LISTENER) as PlaylistListener?

        videoPlayerViewModel?.getCurrentVideo()?.let {
            initVideoPlayer(it.title, it.contentSpec, it.analyticsParameters, playlistParameters.autoplay)
        }

        // Listeners for Play Next Control
        view?.findViewById<TextView>(R.id.play_next_cancel)?.setOnClickListener { onCancelPlayNextVideo() }
        view?.findViewById<AppCompatImageView>(R.id.play_next_button)?.setOnClickListener { onSkipCounterAndPlayNext() }
    }

    /**
     * The fields are assigned before createExoPlayer because createMediaSource reads
     * this.contentSpec. Each call also creates a new event tracker.
     */
    private fun initVideoPlayer(videoTitle: String, contentSpec: VideoContentSpec?, analyticsParameters: VideoAnalyticsParameters?, autoplay: Boolean) {
        eventTracker = VideoPlayerEventTracker()
        this.videoTitle = videoTitle
        this.contentSpec = contentSpec
        this.analyticsParameters = analyticsParameters

        view?.findViewById<AppCompatImageView>(R.id.exo_play)?.visible()
        view?.findViewById<TextView>(R.id.video_title)?.text = videoTitle

        // The old player is captured before the swap and released only after the view holds the
        // new one. isPlayerFinished is reset so that the new player can be tracked.
        val oldPlayer = view?.findViewById<PlayerView>(R.id.player_view)?.player as? SimpleExoPlayer
        isPlayerFinished = false
        view?.findViewById<PlayerView>(R.id.player_view)?.player = createExoPlayer(autoplay)
        oldPlayer?.release()
    }

    private fun createExoPlayer(playWhenReady: Boolean): SimpleExoPlayer {
        val player = ExoPlayerFactory.newSimpleInstance(context, DefaultTrackSelector())
        // Setting playWhenReady before prepare means an autoplay video starts as soon as it is
        // ready.
        player.playWhenReady = playWhenReady
        player.prepare(createMediaSource())
        player.addListener(BufferingPlayerListener(
                onPlayerBuffering = {
                    onPlayerBuffering()
                },
                onPlayerReady = {
                    onPlayerReady()
                },
                onPlayerEnded = {
                    onPlayerEnded()
                }
        ))

        player.addListener(ErrorHandlerPlayerListener(
                onNetworkError = ::onNetworkError,
                onFileNotFoundError = ::onFileNotFoundError,
                onPermissionDeniedError = ::onPermissionDeniedError,
                onUnrecognizedInputError = ::onUnrecognizedInputError,
                onGeneralError = ::onPlayerGeneralError
        ))

        return player
    }

    /**
     * Picks a URL and a data source factory for the current spec. Plain and encrypted specs clear
     * any quality state. A QualitiesSpec shows the settings icon, keeps a dialog and uses the
     * first entry flagged isDefault. For example, with entries [A not default, B default and
     * encrypted], it uses B's encryptedVideoUrl with the encrypted factory. Having no default
     * entry, or a default of any other kind, throws.
     */
    private fun createMediaSource() : ExtractorMediaSource {

        val (videoUrl, dataSourceFactory) =
            when (val spec = contentSpec) {
                is VideoContentSpec.NonEncryptedContentSpec -> {
                    removeQualitySpecs()
                    Pair(spec.videoUrl, createNonEncryptedDataSourceFactory())
                }
                is VideoContentSpec.EncryptedContentSpec -> {
                    removeQualitySpecs()
                    Pair(spec.encryptedVideoUrl, createEncryptedDataSourceFactory())
                }
                is VideoContentSpec.YouTubeContentSpec -> {
                    removeQualitySpecs()
                    throw VideoPlayerException("This Video Player Fragment doesn't support YouTube video spec.")
                }
                is VideoContentSpec.QualitiesSpec -> {
                    view?.findViewById<ImageView>(R.id.video_configurations)?.visible()
                    qualitiesSpec = spec
                    qualitiesDialog = VideoQualitiesDialog.newInstance(spec, DefaultOnQualityApplyListener())
                    val initialSpec = spec.specs.firstOrNull { it.isDefault }
                    when (initialSpec) {
                        is VideoContentSpec.NonEncryptedContentSpec -> {
                            Pair(initialSpec.videoUrl, createNonEncryptedDataSourceFactory())
                        }
                        is VideoContentSpec.EncryptedContentSpec -> {
                            Pair(initialSpec.encryptedVideoUrl, createEncryptedDataSourceFactory())
                        }
                        else -> {
                            throw VideoPlayerException("This Video Player Fragment doesn't support YouTube video spec.")
                        }
                    }
                }
                null -> throw VideoPlayerException("Content spec cannot be null")
            }

        // The URL string is parsed into a Uri, and the extractor source reads it through the
        // chosen data source.
        return ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(videoUrl))
    }

    private fun createEncryptedDataSourceFactory(): EncryptedDataSourceFactory {
        // The user agent uses the app name, or "VideoPlayerComponent" when there is no context.
        return EncryptedDataSourceFactory(DefaultCipherSpec(), Util.getUserAgent(context, context?.getString(R.string.app_name) ?: "VideoPlayerComponent"))
    }

    private fun createNonEncryptedDataSourceFactory(): DefaultDataSourceFactory {
        return DefaultDataSourceFactory(context, Util.getUserAgent(context, context?.getString(R.string.app_name) ?: "VideoPlayerComponent"))
    }

    /**
     * The settings click does nothing unless a QualitiesSpec is active.
     */
    private fun setupListeners() {
        view?.findViewById<AppCompatImageButton>(R.id.full_screen_button)?.setOnClickListener {
            onFullScreenButtonClick()
        }
        view?.findViewById<ImageView>(R.id.video_configurations)?.setOnClickListener {
            displayToQualitySelectionDialog()
        }
    }

    private fun displayToQualitySelectionDialog() {
        if (qualitiesSpec != null) {
            fragmentManager?.let {
                qualitiesDialog?.show(it, "qualities_dialog")
            }
        }
    }

    private fun onPlayerBuffering() {
        view?.findViewById<ProgressBar>(R.id.player_loading)?.visible()
    }

    private fun onPlayerReady() {
        view?.findViewById<ProgressBar>(R.id.player_loading)?.gone()
    }

    /**
     * The listener is told about every ending, whether single video or playlist. Only playlists
     * then finish the player and start the countdown.
     */
    private fun onPlayerEnded() {
        playlistListener?.onPlayEnded()
        if (isPlaylist) {
            finishVideoPlayer()
            startPlayNextVideoTimer()
        }
    }

    private fun onFullScreenButtonClick() {
        videoPlayerViewModel?.toggleFullScreen()
    }

    private fun onNetworkError() {
        showErrorText(R.string.media_player_error_network)
    }

    private fun onFileNotFoundError() {
        showErrorText(R.string.media_player_error_file_not_found)
    }

    private fun onPermissionDeniedError() {
        showErrorText(R.string.media_player_error_permission_denied)
    }

    private fun onUnrecognizedInputError() {
        Log.e(this.TAG, "Unrecognized Input Format. Please, verify that you are using the correct VideoContentSpec. Current VideoContentSpec in use is $contentSpec")
        showErrorText(R.string.media_player_error_input_format)
    }

    private fun onPlayerGeneralError() {
        showErrorText(R.string.media_player_general_error)
    }

    /**
     * The player view becomes invisible rather than gone, so it keeps its layout space while the
     * error text is shown.
     */
    private fun showErrorText(textResourceId: Int) {
        view?.findViewById<ProgressBar>(R.id.player_loading)?.gone()
        view?.findViewById<PlayerView>(R.id.player_view)?.invisible()
        view?.findViewById<TextView>(R.id.player_error_text)?.apply {
            text = getString(textResourceId)
        }?.visible()
    }

    /**
     * moveToNextVideo advances the view model before the countdown. The title therefore already
     * shows the next item, and the timer gets that item's index. If it returns nothing, no
     * controls or countdown appear.
     */
    private fun startPlayNextVideoTimer() {
        videoPlayerViewModel?.let { viewModel ->
            viewModel.moveToNextVideo()?.let {
                view?.findViewById<AppCompatImageView>(R.id.exo_play)?.gone()

                view?.findViewById<TextView>(R.id.play_next_title)?.visible()
                view?.findViewById<TextView>(R.id.video_title)?.text = it.title
                view?.findViewById<AppCompatImageView>(R.id.play_next_button)?.visible()
                view?.findViewById<ProgressBar>(R.id.play_next_progress)?.visible()
                view?.findViewById<TextView>(R.id.play_next_cancel)?.visible()

                playNextCountDownTimer = CustomCountdown(playlistCountdownTimeInMillis, PLAY_NEXT_COUNTDOWN_INTERVAL_IN_MILLIS,
                        it, viewModel.getCurrentVideoIndex())
                playNextCountDownTimer?.start()
            }
        }
    }

    /**
     * Because the view model was advanced when the countdown began, cancelling steps back. For
     * example, item 2 ends, the model moves to 3, and cancel moves it back to 2, reloads item 2
     * paused and reports index 2 through onPlayNext.
     */
    private fun onCancelPlayNextVideo() {
        hidePlayNextControls()
        playNextCountDownTimer?.cancel()
        videoPlayerViewModel?.apply {
            moveToPreviousVideo()?.run {
                view?.findViewById<TextView>(R.id.video_title)?.text = title
                playVideoWithIndex(this, getCurrentVideoIndex(), false)
            }
        }
    }

    /**
     * The view model already points at the next item, so skipping plays it at once with autoplay.
     */
    private fun onSkipCounterAndPlayNext() {
        playNextCountDownTimer?.cancel()
        hidePlayNextControls()
        videoPlayerViewModel?.getCurrentVideo()?.let {
            playVideoWithIndex(it, videoPlayerViewModel?.getCurrentVideoIndex() ?: 0, true)
        }
    }

    private fun hidePlayNextControls() {
        view?.findViewById<ProgressBar>(R.id.play_next_progress)?.gone()
        view?.findViewById<TextView>(R.id.play_next_cancel)?.gone()
        view?.findViewById<TextView>(R.id.play_next_title)?.gone()
        view?.findViewById<AppCompatImageView>(R.id.play_next_button)?.gone()
    }

    /**
     * onPlayNext gets the index for every item started here, including the reload after a cancel.
     */
    private fun playVideoWithIndex(it: VideoParameters, currentVideoIndex: Int, autoplay: Boolean) {
        initVideoPlayer(it.title, it.contentSpec, it.analyticsParameters, autoplay)
        playlistListener?.onPlayNext(currentVideoIndex)
    }

    /**
     * Hides the settings icon and drops the dialog, so a plain spec never offers a stale quality
     * list.
     */
    private fun removeQualitySpecs() {
        view?.findViewById<ImageView>(R.id.video_configurations)?.gone()
        this.qualitiesSpec = null
        this.qualitiesDialog = null
    }

    /**
     * Pauses the player, saves its position, then rebuilds with the chosen spec, the same title
     * and autoplay, and seeks the new player to the saved position. Nothing happens when
     * analyticsParameters is null.
     */
    private inner class DefaultOnQualityApplyListener : VideoQualitiesDialog.OnQualityApplyListener {
        override fun onApply(videoContentSpec: VideoContentSpec) {
            view?.findViewById<PlayerView>(R.id.player_view)?.player?.playWhenReady = false
            savedPlayPosition = view?.findViewById<PlayerView>(R.id.player_view)?.player?.currentPosition
            analyticsParameters?.let { analyticsParameters ->
                initVideoPlayer(videoTitle, videoContentSpec, analyticsParameters, true)
                savedPlayPosition?.let {
                    view?.findViewById<PlayerView>(R.id.player_view)?.player?.seekTo(it)
                }
            }
        }
    }

    /**
     * Holds the video and index that were picked when the countdown started, so onFinish plays
     * exactly that item.
     */
    private inner class CustomCountdown(millisInFuture: Long, countDownInterval: Long, val videoParams: VideoParameters, val index: Int):
            CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            // For example, with a total of 5000 ms and 3000 ms left: (5000 - 3000) / 5000 * 100 =
            // 40, so the bar shows 40.
            val percentage = calculatePercentage(playlistCountdownTimeInMillis, millisUntilFinished)
            view?.findViewById<ProgressBar>(R.id.play_next_progress)?.progress = percentage.toInt()
        }

        /**
         * When the countdown runs out, the controls are hidden and the stored item starts with
         * autoplay.
         */
        override fun onFinish() {
            hidePlayNextControls()
            playVideoWithIndex(videoParams, index, true)
        }

        private fun calculatePercentage(completeTime: Long, leftTime: Long): Double {
            return ((completeTime.toFloat() - leftTime) / completeTime.toFloat()).toDouble() * 100
        }
    }

    /**
     * Bundle keys shared by the newInstance factories and the argument readers; a change must stay
     * consistent on both sides.
     */
    private object Argument {
        const val VIDEO_TITLE = "VIDEO_TITLE"
        const val CONTENT_SPEC = "CONTENT_SPEC"
        const val ANALYTICS_PARAMETERS = "ANALYTICS_PARAMETERS"
        const val AUTOPLAY = "AUTOPLAY"
        const val PLAYLIST_PARAMETERS = "PLAYLIST_PARAMETERS"
        const val PLAYLIST_LISTENER = "PLAYLIST_LISTENER"
    }
}
