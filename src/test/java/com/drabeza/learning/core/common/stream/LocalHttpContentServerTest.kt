package com.drabeza.learning.core.common.stream

import android.app.Application
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalHttpContentServerTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val server = LocalHttpContentServer()

    @After
    fun release() = server.release()

    @Test
    fun servesAgainWhenStartedAfterARelease() {
        val plainText = "lesson audio".toByteArray()
        val file = writeEncryptedContent(folder.newFile("audio.enc"), plainText)
        server.start()
        server.release()

        server.start()

        assertArrayEquals(plainText, URL(server.getUrl(file.absolutePath)).readBytes())
    }

    @Test
    fun answersNotFoundForAMissingFile() {
        server.start()

        val connection = URL(server.getUrl(folder.root.absolutePath + "/missing.enc")).openConnection() as HttpURLConnection

        assertEquals(404, connection.responseCode)
    }
}
