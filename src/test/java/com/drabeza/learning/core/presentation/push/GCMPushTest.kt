package com.drabeza.learning.core.presentation.push

import android.app.Application
import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Intent
import android.os.Looper
import androidx.core.app.JobIntentService
import com.drabeza.learning.core.data.billing.settings.BillingSettings
import com.drabeza.learning.core.presentation.showcase.base.view.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A GCM push broadcast reaches GCMPushReceiver, whose queued work GCMPushIntentService shows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GCMPushTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    private fun push(notificationsOn: Boolean) {
        // JobIntentService keeps each service's enqueuer, bound to an earlier test's JobScheduler.
        (JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        BillingSettings.init(app)
        BillingSettings.write(BillingSettings.Key.ENABLE_NOTIFICATIONS, notificationsOn.toString())
        val push = Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName)
            .putExtra("_pid", "7").putExtra("mov", """{"message":"A new course is out","alert":"New course","ticker":"New"}""")
        app.sendBroadcast(push)
        shadowOf(Looper.getMainLooper()).idle()

        val job = app.getSystemService(JobScheduler::class.java).allPendingJobs.single { it.service.className == GCMPushIntentService::class.java.name }
        val service = Robolectric.setupService(GCMPushIntentService::class.java)
        GCMPushIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, push.setComponent(job.service))
    }

    @Test
    fun aPushIsShownOnTheAppsChannelAndOpensHome() {
        push(notificationsOn = true)

        val notification = notifications.getNotification(7)
        assertEquals(PushHelper.CHANNEL_ID, notification.channelId)
        assertEquals("New course", shadowOf(notification).contentTitle)
        val tap = shadowOf(notification.contentIntent)
        assertTrue(tap.isImmutable)
        assertEquals(HomeActivity::class.java.name, tap.savedIntent.component!!.className)
    }

    @Test
    fun nothingIsShownWithNotificationsSwitchedOff() {
        push(notificationsOn = false)

        assertEquals(0, notifications.size())
    }
}
