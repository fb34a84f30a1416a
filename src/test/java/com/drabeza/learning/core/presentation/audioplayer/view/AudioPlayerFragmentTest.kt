package com.drabeza.learning.core.presentation.audioplayer.view

import android.content.ComponentName
import android.content.Intent
import android.media.MediaMetadata
import android.media.MediaPlayer
import android.media.session.MediaController
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.media.MediaBrowserServiceCompat
import com.drabeza.learning.core.AppStartTest.Companion.waitFor
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.course.domain.LessonAudio
import com.drabeza.learning.core.data.base.remote.LearningServerAPIBuilder
import com.drabeza.learning.core.presentation.course.view.CourseActivity
import com.drabeza.learning.core.presentation.course.view.CourseFragment
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class AudioPlayerFragmentTest {

    @Test
    fun lessonAudioPlaysPausesSeeksAndItsEndRaisesTheCourseProgress() {
        val server = ContentServer.start(0)
        try {
            LearningServerAPIBuilder.baseUrl = server.baseUrl()
            val app = RuntimeEnvironment.getApplication()
            var player: MediaPlayer? = null
            // The service's player is created first; the course screen's video player makes another.
            ShadowMediaPlayer.setCreateListener { created, _ -> if (player == null) player = created }
            ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
            val service = Robolectric.buildService(AudioPlayerService::class.java).create().get()
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioPlayerService::class.java),
                service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)))

            val course = Robolectric.buildActivity(CourseActivity::class.java, CourseActivity.createIntent(app, "101")).setup().get()
            val courseFragment = course.supportFragmentManager.fragments.filterIsInstance<CourseFragment>().single()
            courseFragment.playAudio(LessonAudio("10121", server.baseUrl() + "files/audio/10121.mp3"), "101", "Curso", "1012", "Aula", "1", "Matemática", false)
            shadowOf(Looper.getMainLooper()).idle()
            val audio = course.supportFragmentManager.fragments.filterIsInstance<AudioPlayerFragment>().single()
            waitFor { course.findViewById<SeekBar>(ViewIds.audio_player_seekbar).max == 60_000 }
            // Robolectric's session does not hand its metadata to its controller, which the notification reads.
            shadowOf(service.mediaSessionCompat.controller.mediaController as MediaController)
                .setMetadata(MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_DISPLAY_TITLE, "Curso").build())
            // The player reads the lesson from the local server, decrypted.
            assertEquals("Content file audio/10121.mp3 of the content server stand-in.\n", URL(audio.presenter!!.subtitle).readText())

            course.findViewById<View>(ViewIds.audio_player_play).performClick()
            waitFor { player!!.isPlaying }
            course.findViewById<View>(ViewIds.audio_player_forward).performClick()
            waitFor { player!!.currentPosition >= 15_000 }
            course.findViewById<View>(ViewIds.audio_player_play).performClick()
            waitFor { !player!!.isPlaying }

            shadowOf(player).invokeCompletionListener()
            waitFor { course.findViewById<TextView>(ViewIds.course_info_completed_percentage).text == "16%" }
        } finally {
            server.stop()
        }
    }
}
