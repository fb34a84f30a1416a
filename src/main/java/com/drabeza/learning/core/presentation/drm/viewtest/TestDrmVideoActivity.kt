/*
 * Test screen whose five buttons play media in different ways. Remote or local video goes through
 * the ExoMedia VideoView, remote or local audio goes through a lazily built AudioPlayer, and a
 * remote video goes through VideoViewFileDescriptor. Every path first hides the button row. The
 * four video and audio paths then start the shared LocalHttpContentServer and turn the source into
 * a URL it serves. Listener classes call back into the private start methods through companion
 * functions. Prepared listeners begin playback once preparation completes, and onDestroy releases
 * the player and server.
 */
package com.drabeza.learning.core.presentation.drm.viewtest

import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.devbrackets.android.exomedia.ui.widget.VideoView
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.R
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.input.TAG
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.show
import com.drabeza.learning.core.presentation.drm.videoview.VideoViewFileDescriptor
import java.io.File

class TestDrmVideoActivity : AppCompatActivity() {

    /**
     * The Lazy is kept apart from the delegated property so onDestroy can check isInitialized()
     * and avoid building a player only to release it.
     */
    private val playerLazy = lazy(PlayerProvider(this))
    val player by playerLazy
    /**
     * The server is created on first access, and resolveLocalUrl starts it before each source is
     * resolved.
     */
    val server by lazy(ServerProvider)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_test_drm_video)
        // Pauses onCreate for 2000 ms before any button gets a listener.
        Thread.sleep(2000)

        setupClickListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A player is released only if one was made; the server only listens once started.
        if (playerLazy.isInitialized()) player.release()
        server.release()
    }

    /**
     * Each listener holds this activity and routes back through a companion function to one of the
     * start methods below.
     */
    private fun setupClickListeners() {
        findViewById<android.widget.Button>(ViewIds.remote_video).setOnClickListener(RemoteVideoClickListener(this))
        findViewById<android.widget.Button>(ViewIds.remote_audio).setOnClickListener(RemoteAudioClickListener(this))
        findViewById<android.widget.Button>(ViewIds.local_video).setOnClickListener(LocalVideoClickListener(this))
        findViewById<android.widget.Button>(ViewIds.local_audio).setOnClickListener(LocalAudioClickListener(this))
        findViewById<android.widget.Button>(ViewIds.playkids_video_view).setOnClickListener(DescriptorPlaybackClickListener(this))

    }

    /**
     * Playback itself begins later, in VideoViewPreparedListener, once the view reports it is
     * prepared.
     */
    private fun startVideoPlayback(videoPath: String) {
        val buttonLayout = findViewById<LinearLayout>(ViewIds.button_layout)
        buttonLayout.hide()

        val filePath: String = resolveLocalUrl(videoPath)
        prepareVideoView(filePath)
    }

    /**
     * Playback itself begins later, in PlayerPreparedListener, once the player reports it is
     * prepared.
     */
    private fun startAudioPlayback(audioPath: String) {
        val buttonLayout = findViewById<LinearLayout>(ViewIds.button_layout)
        buttonLayout.hide()

        val filePath: String = resolveLocalUrl(audioPath)
        preparePlayer(filePath)
    }

    /**
     * Calls start on every use and then asks the server for the URL that serves the given path.
     * Remote URLs and local file paths both go through it.
     */
    private fun resolveLocalUrl(audioPath: String): String {
        server.start()
        val localUrl = server.getUrl(audioPath)
        return localUrl
    }

    /**
     * The first access to player here builds it through PlayerProvider, so the audio paths are the
     * only ones that create a player.
     */
    private fun preparePlayer(encUrl: String) {
        player.setAudioStreamType(3)
        player.setDataSource(Uri.parse(encUrl))
        Log.e(TAG, "Preparing")
        player.setOnErrorListener(PlayerErrorListener(this))
        player.prepareAsync()
        // PlayerPreparedListener starts this same player once preparation completes.
        player.setOnPreparedListener(PlayerPreparedListener(this))
    }

    private fun startDescriptorPlayback() {
        val exoMediaVideoView = findViewById<VideoView>(ViewIds.em_video_view)
        // Hides the ExoMedia view and shows VideoViewFileDescriptor, which plays the remote video.
        exoMediaVideoView.hide()

        val buttonLayout = findViewById<LinearLayout>(ViewIds.button_layout)
        buttonLayout.hide()

        val videoViewDescriptor = findViewById<VideoViewFileDescriptor>(ViewIds.video_view)
        videoViewDescriptor.show()

        // The raw resource URL is passed straight to the view, not through the local server, with
        // null as the second argument.
        val data = getString(R.string.drm_test_video_url)
        videoViewDescriptor.setVideoSource(data, null)
    }

    private fun prepareVideoView(encUrl: String) {
        val exoMediaVideoView = findViewById<VideoView>(ViewIds.em_video_view)
        exoMediaVideoView.setVideoURI(Uri.parse(encUrl))
        Log.e(TAG, "Preparing")
        // VideoViewPreparedListener looks the view up again by ID and starts it once it is ready.
        exoMediaVideoView.setOnPreparedListener(VideoViewPreparedListener(this))
    }

    companion object {
        /**
         * Built once when the companion is loaded: the public Downloads directory path followed by
         * enc and a separator; videoPath and audioPath append video.enc and audio.enc to it.
         */
        private val DOWNLOAD_DIR: String = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + File.separator + "enc" + File.separator
        private val videoPath: String = DOWNLOAD_DIR + "video.enc"
        private val audioPath: String = DOWNLOAD_DIR + "audio.enc"

        /**
         * These functions let the click listeners, which live in other classes, reach the
         * activity's private start methods.
         */
        fun playVideo(activity: TestDrmVideoActivity, videoPath: String) {
            activity.startVideoPlayback(videoPath)
        }

        fun playAudio(activity: TestDrmVideoActivity, audioPath: String) {
            activity.startAudioPlayback(audioPath)
        }

        fun playEncryptedVideo(activity: TestDrmVideoActivity) {
            activity.startDescriptorPlayback()
        }

        fun getVideoPath() = videoPath

        fun getAudioPath() = audioPath
    }
}
