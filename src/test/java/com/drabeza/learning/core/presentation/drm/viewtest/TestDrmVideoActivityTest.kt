package com.drabeza.learning.core.presentation.drm.viewtest

import android.app.Application
import android.widget.Button
import com.devbrackets.android.exomedia.ui.widget.VideoView
import com.drabeza.learning.core.AppStartTest
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.common.stream.writeEncryptedContent
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TestDrmVideoActivityTest {

    @Test
    fun theLocalVideoPlaysFromTheLocalServerDecrypted() {
        val plainText = ByteArray(5000) { (it * 7).toByte() }
        val file = File(TestDrmVideoActivity.getVideoPath()).apply { parentFile!!.mkdirs() }
        writeEncryptedContent(file, plainText)
        val activity = Robolectric.buildActivity(TestDrmVideoActivity::class.java).setup().get()
        try {
            activity.findViewById<Button>(ViewIds.local_video).performClick()

            val url = URL(shadowOf(activity.findViewById<VideoView>(ViewIds.em_video_view)).videoURIString)
            assertEquals("127.0.0.1", url.host)
            assertArrayEquals(plainText, url.readBytes())
        } finally {
            activity.server.release()
        }
    }

    @Test
    fun theRemoteVideoPlaysFromTheContentStandInDecrypted() {
        AppStartTest.startStandIns()
        val activity = Robolectric.buildActivity(TestDrmVideoActivity::class.java).setup().get()
        try {
            activity.findViewById<Button>(ViewIds.remote_video).performClick()

            val url = URL(shadowOf(activity.findViewById<VideoView>(ViewIds.em_video_view)).videoURIString)
            assertEquals("127.0.0.1", url.host)
            assertEquals("Content file drm/video.enc of the content server stand-in.\n", String(url.readBytes()))
        } finally {
            activity.server.release()
            AppStartTest.stopStandIns()
        }
    }
}
