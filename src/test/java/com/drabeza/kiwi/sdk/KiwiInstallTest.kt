package com.drabeza.kiwi.sdk

import android.app.Application
import android.os.Bundle
import com.drabeza.kiwi.sdk.api.KiwiSDKBuilder
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

/**
 * The app's install gets its user id and app-install id from the server (POST /user/install),
 * sent with the application key, and keeps them. A minimal server in the test answers the call.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KiwiInstallTest {
    private lateinit var server: HttpServer
    private var applicationKey: String? = null

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/api/1.0/user/install") { exchange ->
            applicationKey = exchange.requestHeaders.getFirst("X-Application-Key")
            val body = """{"userId":"user-1","appInstallId":"install-1"}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()

        val context = RuntimeEnvironment.getApplication()
        val metaData = Bundle()
        metaData.putString("com.drabeza.kiwi.sdk.applicationKey", "test-key")
        metaData.putBoolean("com.drabeza.kiwi.sdk.sandboxEnabled", true)
        metaData.putString("com.drabeza.kiwi.sdk.customEndpoint", "http://127.0.0.1:${server.address.port}")
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo.metaData = metaData
    }

    @After
    fun stopServer() {
        server.stop(0)
    }

    @Test
    fun installGetsUserIdAndAppInstallIdFromTheServer() {
        val sdk = KiwiSDKBuilder.create().withContext(RuntimeEnvironment.getApplication()).build()
        assertTrue(sdk.initializedSuccessfuly())

        val userInfo = sdk.user().retrieveLocalInformation().get(10, TimeUnit.SECONDS)

        assertEquals("user-1", userInfo.userId)
        assertEquals("install-1", userInfo.appInstallId)
        assertEquals("test-key", applicationKey)
        assertTrue(sdk.user().isInstalled)
    }
}
