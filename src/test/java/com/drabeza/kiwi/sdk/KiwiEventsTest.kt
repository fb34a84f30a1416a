package com.drabeza.kiwi.sdk

import android.app.Application
import com.drabeza.kiwi.sdk.api.KiwiSDKBuilder
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.GZIPInputStream

/** Tracked events wait in the SDK's event buffer until the server takes them: a refused send keeps them for the next. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KiwiEventsTest {
    @Test
    fun eventsRefusedOnceAreSentWithTheNextOne() {
        val bodies = LinkedBlockingQueue<String>()
        val sends = AtomicInteger()
        KiwiTestServer.routes["/event"] = { exchange ->
            val gzip = exchange.requestHeaders.getFirst("Content-Encoding") == "gzip"
            val code = if (sends.getAndIncrement() == 0) 500 else 200
            bodies.add((if (gzip) GZIPInputStream(exchange.requestBody) else exchange.requestBody).readBytes().toString(Charsets.UTF_8))
            KiwiTestServer.reply(exchange, "{}", code = code)
        }
        KiwiTestServer.configureApp()
        val analytics = KiwiSDKBuilder.create().withContext(RuntimeEnvironment.getApplication()).build().analytics()

        analytics.trackEvent("lesson_opened", mapOf("lesson_id" to "42"))
        assertTrue(bodies.poll(20, TimeUnit.SECONDS)!!.contains("lesson_opened"))
        analytics.trackEvent("lesson_finished", mapOf("lesson_id" to "42"))
        val body = bodies.poll(20, TimeUnit.SECONDS)!!
        assertTrue(body.contains("lesson_finished"))
        assertTrue(body.contains("lesson_opened"))
        assertTrue(body.contains("\\\"lesson_id\\\":\\\"42\\\""))
        analytics.trackEvent("lesson_rated", null)
        assertFalse(bodies.poll(20, TimeUnit.SECONDS)!!.contains("lesson_opened"))
        KiwiTestServer.routes.remove("/event")
    }
}
