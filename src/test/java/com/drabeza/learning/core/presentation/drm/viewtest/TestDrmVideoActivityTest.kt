package com.drabeza.learning.core.presentation.drm.viewtest

import android.app.Application
import android.widget.Button
import com.devbrackets.android.exomedia.ui.widget.VideoView
import com.drabeza.learning.core.AppStartTest
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.common.stream.writeEncryptedContent
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.net.ConnectException
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TestDrmVideoActivityTest {

    /** Opens the screen, taps [button] and returns what its video view plays, read from the local server. */
    private fun playedThroughLocalServer(button: Int): ByteArray {
        val activity = Robolectric.buildActivity(TestDrmVideoActivity::class.java).setup().get()
        try {
            activity.findViewById<Button>(button).performClick()

            val url = URL(shadowOf(activity.findViewById<VideoView>(ViewIds.em_video_view)).videoURIString)
            assertEquals("127.0.0.1", url.host)
            return url.readBytes()
        } finally {
            activity.server.release()
        }
    }

    @Test
    fun theLocalVideoPlaysFromTheLocalServerDecrypted() {
        val plainText = ByteArray(5000) { (it * 7).toByte() }
        val file = File(TestDrmVideoActivity.getVideoPath()).apply { parentFile!!.mkdirs() }
        writeEncryptedContent(file, plainText)

        assertArrayEquals(plainText, playedThroughLocalServer(ViewIds.local_video))
    }

    @Test
    fun theRemoteVideoPlaysFromTheContentStandInDecrypted() {
        AppStartTest.startStandIns()
        try {
            assertEquals("Content file drm/video.enc of the content server stand-in.\n",
                    String(playedThroughLocalServer(ViewIds.remote_video)))
        } finally {
            AppStartTest.stopStandIns()
        }
    }

    @Test
    fun closingTheScreenStopsItsLocalServer() {
        val file = File(TestDrmVideoActivity.getVideoPath()).apply { parentFile!!.mkdirs() }
        writeEncryptedContent(file, ByteArray(100))
        val screen = Robolectric.buildActivity(TestDrmVideoActivity::class.java).setup()
        screen.get().findViewById<Button>(ViewIds.local_video).performClick()
        val url = URL(shadowOf(screen.get().findViewById<VideoView>(ViewIds.em_video_view)).videoURIString)

        screen.pause().stop().destroy()

        assertThrows(ConnectException::class.java) { url.readBytes() }
    }
}
