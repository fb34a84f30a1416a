package com.drabeza.kiwi.sdk

import android.app.Application
import android.app.job.JobParameters
import android.os.Bundle
import android.os.PersistableBundle
import com.drabeza.kiwi.sdk.api.KiwiSDKBuilder
import com.evernote.android.job.JobManager
import com.evernote.android.job.v21.PlatformJobService
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.GZIPInputStream

/**
 * Tracked events wait in the SDK's event buffer until the server takes them: a refused send keeps
 * them, and the background sync job sends them later; once taken they are not sent again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KiwiEventsTest {
    @Test
    fun eventsRefusedOnceAreSentByTheSyncJob() {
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
        val job = JobManager.instance().getAllJobRequestsForTag("HIGH_FREQUENCY_SYNC_SCHEDULED").single()
        Robolectric.setupService(PlatformJobService::class.java).onStartJob(
            JobParameters(null, null, job.jobId, PersistableBundle(), Bundle(), null, 0, false, false, false, null, null, null))
        val body = bodies.poll(20, TimeUnit.SECONDS)!!
        assertTrue(body.contains("lesson_opened"))
        assertTrue(body.contains("\\\"lesson_id\\\":\\\"42\\\""))
        analytics.trackEvent("lesson_rated", null)
        assertFalse(bodies.poll(20, TimeUnit.SECONDS)!!.contains("lesson_opened"))
        KiwiTestServer.routes.remove("/event")
    }
}
