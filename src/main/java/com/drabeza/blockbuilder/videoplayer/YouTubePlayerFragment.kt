/*
 * Hosts a YouTube player in a child fragment and keeps a shared VideoPlayerViewModel's
 * landscape/portrait state in step with the player's fullscreen mode. newInstance stores the video
 * id and API key in the arguments Bundle. onActivityCreated reads them back, gets the
 * activity-scoped view model, finds the child fragment in the layout from onCreateView, and starts
 * initialization with initializationListener. On success the listener stores the player, installs
 * a fullscreen listener and cues the video. Later, orientation changes are pushed to both the view
 * model and the player, and releasePlayer removes the child fragment and drops the player.
 */
package com.drabeza.blockbuilder.videoplayer

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.fragment.app.Fragment
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerSupportFragment
import com.drabeza.blockbuilder.videoplayer.viewmodel.VideoPlayerViewModel
import com.drabeza.learning.core.input.displaySnackbar as showMessage
import com.drabeza.learning.core.input.removeAndCommitTransaction

class YouTubePlayerFragment : Fragment() {

    /**
     * Keys shared by newInstance, which writes the arguments, and onActivityCreated, which reads
     * them; both sides must use the same names.
     */
    private object Argument {
        const val VIDEO_ID = "VIDEO_ID"
        const val API_KEY = "API_KEY"
    }

    /**
     * Scoped to the activity, so other fragments of that activity see the same orientation state;
     * stays null if onActivityCreated runs with no activity.
     */
    private var videoPlayerViewModel: VideoPlayerViewModel? = null

    /**
     * An empty key means onActivityCreated never starts initialization.
     */
    private var apiKey: String = ""

    private var videoId: String = ""

    private var youTubeFragment: YouTubePlayerSupportFragment? = null

    /**
     * Set only in onInitializationSuccess and cleared by releasePlayer; while it is null, the ?.
     * calls in onConfigurationChanged reach only the view model.
     */
    private var youTubePlayer: YouTubePlayer? = null

    companion object {

        /**
         * Passed to the recovery dialog and matched in onActivityResult to retry initialization.
         */
        private const val RECOVERY_DIALOG_REQUEST = 1000

        /**
         * Creates a new instance of YouTubePlayerFragment and setups the player with the
         * arguments on [VideoContentSpec.YouTubeContentSpec].
         * @return [YouTubePlayerFragment]
         */
        fun newInstance(contentSpec: VideoContentSpec.YouTubeContentSpec): YouTubePlayerFragment {
            // Arguments live in a Bundle so the values survive the fragment being recreated by the
            // system, unlike constructor parameters.
            val args = Bundle()
            args.putString(Argument.VIDEO_ID, contentSpec.videoId)
            args.putString(Argument.API_KEY, contentSpec.apiKey)
            val fragment = YouTubePlayerFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The listener for youtube's API on success and error
     */
    private val initializationListener = object : YouTubePlayer.OnInitializedListener {
        override fun onInitializationFailure(
            provider: YouTubePlayer.Provider,
            errorReason: YouTubeInitializationResult
        ) {
            // A recoverable error shows the library's dialog, whose result comes back through
            // onActivityResult. Any other error shows a snackbar, but only if the fragment's view
            // still exists.
            if (errorReason.isUserRecoverableError) {
                // Recovery
                errorReason.getErrorDialog(activity, RECOVERY_DIALOG_REQUEST).show()
            } else {
                view?.showMessage(R.string.error_youtube_player)
            }
        }

        override fun onInitializationSuccess(
            provider: YouTubePlayer.Provider,
            player: YouTubePlayer,
            wasRestored: Boolean
        ) {
            youTubePlayer = player
            setupYouTubePlayer(player)
            // A restored player already holds its video, so it is cued only on a fresh
            // initialization.
            if (!wasRestored) {
                player.cueVideo(videoId)
            }
        }
    }

    /**
     * Setup the player on the listener
     */
    private fun setupYouTubePlayer(player: YouTubePlayer) {
        player.setFullscreenControlFlags(8)
        // Fullscreen toggles made from the player's own controls are mirrored into the view model
        // as landscape or portrait.
        player.setOnFullscreenListener(object : YouTubePlayer.OnFullscreenListener {
            override fun onFullscreen(fullScreen: Boolean) {
                if (fullScreen) {
                    videoPlayerViewModel?.setIsLandscape()
                } else {
                    videoPlayerViewModel?.setIsPortrait()
                }
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        arguments?.let {
            // If a key is missing, the elvis operator keeps the current value, which starts as the
            // empty string.
            videoId = it.getString(Argument.VIDEO_ID) ?: videoId
            apiKey = it.getString(Argument.API_KEY) ?: apiKey
        }

        val activity = this.activity
        if (activity != null) {
            val viewModelProvider = ViewModelProviders.of(activity)
            videoPlayerViewModel = viewModelProvider.get(VideoPlayerViewModel::class.java)

            // Resets the full-screen value to false each time the activity is created.
            videoPlayerViewModel?.updateFullScreenValue(false)
        }

        // The nullable cast yields null when the layout has no such fragment, and the ?. call
        // below then skips initialization.
        youTubeFragment =
            childFragmentManager.findFragmentById(R.id.youtube_player_fragment) as YouTubePlayerSupportFragment?
        if (apiKey.isNotEmpty()) {
            youTubeFragment?.initialize(apiKey, initializationListener)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        //on YouTubePlayer's recovery result
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            // Retries whatever the resultCode, including when the user dismissed the dialog.
            youTubeFragment?.initialize(apiKey, initializationListener)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Any other orientation changes nothing.
        when (newConfig.orientation) {
            // A landscape rotation forces the player into fullscreen, and portrait takes it out,
            // so the rotation and the player's mode agree.
            Configuration.ORIENTATION_LANDSCAPE -> {
                videoPlayerViewModel?.setIsLandscape()
                youTubePlayer?.setFullscreen(true)
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                videoPlayerViewModel?.setIsPortrait()
                youTubePlayer?.setFullscreen(false)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_youtube_player, container, false)
    }

    /**
     * Releases the player, for youtube's API, and removes the fragment
     */
    fun releasePlayer() {
        // Removes the child fragment and drops the youTubePlayer reference.
        youTubeFragment?.let { childFragmentManager.removeAndCommitTransaction(it, true) }
        youTubePlayer = null
    }
}
