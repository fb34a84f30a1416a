package com.drabeza.blockbuilder.push.sdk

import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.core.app.JobIntentService
import com.drabeza.blockbuilder.push.sdk.activity.URLActivity
import com.drabeza.kiwi.sdk.push.GCMIntentService
import com.drabeza.learning.core.AppStartTest
import com.drabeza.learning.core.AppStartTest.Companion.waitFor
import com.drabeza.learning.core.presentation.splash.view.SplashActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push broadcast as the GCM intent reaches KiwiNotificationReceiver, whose queued work shows it; taps and dismissals are tracked. */
@RunWith(RobolectricTestRunner::class)
class BlockBuilderPushTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Broadcasts a push and runs the work it queued for each push service (blockbuilder's, then the app's); returns what shows under its id. */
    private fun push(mov: String, pid: String = "21"): android.app.Notification {
        // JobIntentService keeps each service's enqueuer, bound to an earlier test's JobScheduler.
        (JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val push = Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName).putExtra("_pid", pid).putExtra("mov", mov)
        app.sendBroadcast(push)
        shadowOf(Looper.getMainLooper()).idle()
        app.getSystemService(JobScheduler::class.java).allPendingJobs.map { Class.forName(it.service.className) }
            .filter { GCMIntentService::class.java.isAssignableFrom(it) }.sortedBy { it.name }.forEach {
                val service = Robolectric.setupService(it.asSubclass(GCMIntentService::class.java))
                JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
                    .apply { isAccessible = true }.invoke(service, Intent(push).setClass(app, it))
            }
        return shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(pid.toInt())
    }

    /** The names of the events the SDK's server stand-in has received. */
    private fun trackedEvents() = AppStartTest.kiwiServer!!.javaClass.getDeclaredField("events")
        .apply { isAccessible = true }.get(AppStartTest.kiwiServer).toString()

    @Test
    fun aMainPushIsShownAndItsTapOpensTheAppWhileTapAndDismissAreTracked() {
        val notification = push("""{"appNotification":"main","title":"Nova aula","message":"Geometria plana"}""")
        assertEquals("Nova aula", shadowOf(notification).contentTitle)

        notification.contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        notification.deleteIntent.send()
        shadowOf(Looper.getMainLooper()).idle()

        waitFor { trackedEvents().let { it.contains("push_click") && it.contains("push_dismiss") } }
    }

    @Test
    fun aSecondPushsTapOpensItsOwnTarget() {
        push("""{"appNotification":"main","title":"Nova aula","message":"Geometria plana"}""")
        push("""{"appNotification":"url","title":"Leia","message":"Novidades","url":"https://example.org/news"}""", pid = "22").contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(URLActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aUrlPushOpensItsUrl() {
        push("""{"appNotification":"url","title":"Leia","message":"Novidades","url":"https://example.org/news"}""").contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        val urlActivity = Robolectric.buildActivity(URLActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        val opened = shadowOf(urlActivity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://example.org/news"), opened.data)
    }

    companion object {
        @BeforeClass @JvmStatic
        fun startStandIns() = AppStartTest.startStandIns()

        @AfterClass @JvmStatic
        fun stopStandIns() = AppStartTest.stopStandIns()
    }
}
