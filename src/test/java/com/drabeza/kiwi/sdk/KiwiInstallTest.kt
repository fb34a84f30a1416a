package com.drabeza.kiwi.sdk

import android.app.Application
import com.drabeza.kiwi.sdk.api.KiwiSDKBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The app's install gets its user id and app-install id from the server (POST /user/install, the
 * INSTALL sync the SDK starts in the background), sent with the application key, and keeps them;
 * only then do the profile syncs run (RETRIEVE_PROFILE, SEND_PROFILE). KiwiTestServer answers the calls.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KiwiInstallTest {
    private var applicationKey: String? = null
    private val calls = LinkedBlockingQueue<String>()

    @Before
    fun setUp() {
        KiwiTestServer.routes["/profile"] = { calls.add("retrieve-profile"); KiwiTestServer.backend.handle(it) }
        KiwiTestServer.routes["/user/profile/update"] = { calls.add("send-profile"); KiwiTestServer.backend.handle(it) }
        KiwiTestServer.routes["/user/install"] = { exchange ->
            calls.add("install")
            applicationKey = exchange.requestHeaders.getFirst("X-Application-Key")
            KiwiTestServer.reply(exchange, """{"userId":"user-1","appInstallId":"install-1"}""")
        }
        KiwiTestServer.configureApp()
    }

    @Test
    fun installGetsUserIdAndAppInstallIdFromTheServer() {
        val sdk = KiwiSDKBuilder.create().withContext(RuntimeEnvironment.getApplication()).build()
        assertTrue(sdk.initializedSuccessfuly())
        val deadline = System.currentTimeMillis() + 10_000
        while (!sdk.user().isInstalled && System.currentTimeMillis() < deadline) Thread.sleep(50)

        val userInfo = sdk.user().retrieveLocalInformation().get(10, TimeUnit.SECONDS)

        assertEquals("user-1", userInfo.userId)
        assertEquals("install-1", userInfo.appInstallId)
        assertEquals("test-key", applicationKey)
        assertEquals(listOf("install", "retrieve-profile", "send-profile"), List(3) { calls.poll(10, TimeUnit.SECONDS) })
    }
}
