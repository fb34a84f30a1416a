package com.drabeza.blockbuilder.videoplayer

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.drabeza.blockbuilder.mediaplayer.commons.sylara.DefaultCipherSpec
import com.drabeza.blockbuilder.videoplayer.model.VideoAnalyticsParameters
import com.drabeza.learning.core.common.stream.writeEncryptedContent
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import sylara.datasource.EncryptedDataSourceFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoPlayerFragmentTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val plainText = ByteArray(1000) { it.toByte() }

    @Test
    fun anEncryptedLocalVideoIsPreparedAndPlays() {
        val players = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        val video = Uri.fromFile(writeEncryptedContent(folder.newFile("video.enc"), plainText)).toString()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val activity = controller.setup().get()
        val fragment = VideoPlayerFragment.newInstance("Lesson 1", VideoContentSpec.EncryptedContentSpec(video), VideoAnalyticsParameters(false, emptyMap()))

        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(ShadowMediaPlayer.State.STARTED, players.single().state)
        assertEquals(60_000L, fragment.requireView().findViewById<PlayerView>(R.id.player_view).player.duration)
        assertEquals(View.GONE, fragment.requireView().findViewById<ProgressBar>(R.id.player_loading).visibility)
    }

    @Test
    fun theEncryptedSourceDecryptsALocalFileFromAnyPosition() {
        val file = writeEncryptedContent(folder.newFile("video.enc"), plainText)
        val source = EncryptedDataSourceFactory(DefaultCipherSpec(), "test").createDataSource()

        source.open(DataSpec(Uri.fromFile(file), 437, -1, null))
        val read = ByteArray(563)
        var total = 0
        while (total < read.size) total += source.read(read, total, read.size - total).also { assertTrue(it > 0) }

        assertArrayEquals(plainText.copyOfRange(437, 1000), read)
        assertEquals(-1, source.read(ByteArray(1), 0, 1))
    }
}
