package com.drabeza.learning.core.presentation.bootreceiver

import android.app.job.JobScheduler
import android.content.Intent
import android.os.Looper
import androidx.core.app.JobIntentService
import com.drabeza.learning.core.data.course.database.table.DataCourseLessonEntity
import com.drabeza.learning.core.data.course.model.DataCourseClassNode
import com.drabeza.learning.core.domain.coursedownload.model.DownloadStatus
import com.drabeza.learning.core.download.storage.DownloadStoreFacade
import com.drabeza.learning.core.presentation.coursedownload.fixstatus.FixDownloadStatusIntentService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.drabeza.learning.core.presentation.push.GCMPushIntentService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** After a reboot, BootReceiver's queued work resets lessons whose download was left STARTED. */
@RunWith(RobolectricTestRunner::class)
class BootRecoveryTest {

    @Test
    fun aDownloadLeftStartedIsResetAfterBoot() {
        val app = RuntimeEnvironment.getApplication()
        DataCourseLessonEntity("101", DataCourseClassNode("1011", "One", "", "", 0, 1, true, "", "v", "", 60, emptyList())).save()
        DownloadStoreFacade().updateStatus("1011", DownloadStatus.STARTED)
        // JobIntentService keeps each service's enqueuer, bound to an earlier test's JobScheduler.
        (JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

        val boot = Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName)
        app.sendBroadcast(boot)
        shadowOf(Looper.getMainLooper()).idle()
        val job = app.getSystemService(JobScheduler::class.java).allPendingJobs.single { it.service.className == FixDownloadStatusIntentService::class.java.name }
        val service = Robolectric.setupService(FixDownloadStatusIntentService::class.java)
        FixDownloadStatusIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, boot.setComponent(job.service))

        assertEquals(DownloadStatus.NOT_STARTED, DownloadStoreFacade().getStatus("1011"))
    }

    @Test
    fun aPushQueuedBeforeTheBootKeepsItsJob() {
        val app = RuntimeEnvironment.getApplication()
        (JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

        app.sendBroadcast(Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName).putExtra("mov", "{}"))
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()

        val queued = app.getSystemService(JobScheduler::class.java).allPendingJobs.map { it.service.className }
        assertTrue(queued.containsAll(listOf(GCMPushIntentService::class.java.name, FixDownloadStatusIntentService::class.java.name)))
    }
}
