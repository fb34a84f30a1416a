package com.drabeza.learning.core.domain.coursedownload

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.learning.core.AppStartTest
import com.drabeza.learning.core.AppStartTest.Companion.waitFor
import com.drabeza.learning.core.R
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.coursedownload.selectlessons.SelectLessonsFragment
import com.drabeza.learning.core.data.billing.settings.BillingSettings
import com.drabeza.learning.core.data.course.model.DownloadLessonHolder
import com.drabeza.learning.core.data.course.database.table.DataCourseLessonEntity
import com.drabeza.learning.core.domain.coursedownload.model.DownloadStatus
import com.drabeza.learning.core.download.errorview.CourseDownloadErrorFragment
import com.drabeza.learning.core.download.storage.DownloadStoreFacade
import com.drabeza.learning.core.presentation.course.view.CourseActivity
import com.drabeza.learning.core.presentation.course.view.CourseFragment
import com.drabeza.learning.core.presentation.settings.view.SettingsActivity
import com.drabeza.learning.core.session.SharedPrefsSessionStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.ServerSocket

/** Downloads from the course screen of course 101 (lessons 1011, a trial, and 1012), by a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class OfflineDownloadTest {
    @Before fun startStandIns() = AppStartTest.startStandIns()
    @After fun stopStandIns() = AppStartTest.stopStandIns()

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var course: CourseActivity
    private val screen get() = course.supportFragmentManager.fragments.filterIsInstance<CourseFragment>().single()
    /** Tapped as a user taps it: shown and enabled, or the tap fails. */
    private val downloadButton get() = course.findViewById<View>(ViewIds.course_download_layout)

    /** Signs in, opens the course screen and adds the course, which brings up its download button. */
    private fun openCourseAndAddIt() {
        SharedPrefsSessionStore(app).apply { saveKiwiAccountId("account-download"); saveLoginState(true, false) }
        course = Robolectric.buildActivity(CourseActivity::class.java, CourseActivity.createIntent(app, "101")).setup().get()
        val add = course.findViewById<View>(ViewIds.course_button_add_course)
        waitFor { add.isShown }
        add.performClick()
        waitFor { downloadButton.isShown }
    }

    private inline fun <reified T : DialogFragment> shownDialog(): T {
        waitFor { screen.childFragmentManager.fragments.any { it is T && it.view != null } }
        return screen.childFragmentManager.fragments.single { it is T } as T
    }

    /** A subscriber (set here only: nothing in the app grants one) confirms every lesson; returns the queued downloads. */
    private fun confirmEveryLesson(): List<Intent> {
        BillingSettings.write(BillingSettings.Key.HAS_SUBSCRIPTION, "true")
        BillingSettings.write(BillingSettings.Key.DOWNLOAD_WITH_MOBILE_DATA, "true")
        openCourseAndAddIt()
        shadowOf(downloadButton).checkedPerformClick()
        val dialog = shownDialog<SelectLessonsFragment>().requireDialog()
        dialog.findViewById<CheckBox>(R.id.download_course_all_checkbox).isChecked = true
        dialog.findViewById<View>(R.id.confirm).performClick()

        val started = mutableListOf<Intent>()
        waitFor { shadowOf(app).nextStartedService?.let { started += it }; started.size == 2 }
        return started
    }

    private fun runDownloadService(intent: Intent) = Robolectric.buildService(DownloadIntentService::class.java, intent).create().startCommand(0, 1)

    private fun downloadEveryLesson() {
        confirmEveryLesson().forEach { runDownloadService(it) }
        waitFor { listOf("1011", "1012").all { DataCourseLessonEntity.selectEntityByLessonId(it)?.downloadStatus == "COMPLETED" } }
    }

    /** Runs [block] while the content server's port takes requests and answers none; they fail once it ends. */
    private fun withSilentContentServer(block: () -> Unit) {
        AppStartTest.contentServer!!.stop()
        ServerSocket(8480).use { block() }
    }

    /** The activity [from] started, created and shown. */
    private fun next(from: Activity): Activity = shadowOf(from).nextStartedActivity.let {
        Robolectric.buildActivity(Class.forName(it.component!!.className).asSubclass(Activity::class.java), it).setup().get()
    }

    @Test
    fun aSubscriberDownloadsBothLessonsToDiskAndTheyAreMarkedCompleted() {
        downloadEveryLesson()

        listOf("1011", "1012").forEach { assertTrue(File(DataCourseLessonEntity.selectEntityByLessonId(it)!!.localVideoPath).length() > 0) }
    }

    @Test
    fun aLessonsDownloadIsCancelledFromItsRow() {
        confirmEveryLesson()
        DownloadStoreFacade().updateStatus("1011", DownloadStatus.STARTED) // as the service marks a lesson it starts
        // Back on the course screen while the download runs: the lesson shows its cancel button.
        course = AppStartTest.openCourse("101")
        val lessons = course.findViewById<RecyclerView>(ViewIds.fragment_videos_recyclerView)
        waitFor { lessons.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.item_course_lesson_download_cancel).isShown }

        lessons.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.item_course_lesson_download_cancel).performClick()

        var cancel: Intent? = null
        waitFor { shadowOf(app).nextStartedService?.let { cancel = it }; cancel != null }
        runDownloadService(cancel!!)
        waitFor { DownloadStoreFacade().getStatus("1011") == DownloadStatus.NOT_STARTED }
    }

    @Test
    fun eachLessonsDownloadShowsItsNotificationWhileItRunsAndAFailureTakesItAway() {
        val downloads = confirmEveryLesson()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val ids = listOf("1011", "1012").map { DownloadLessonHolder.getNotificationId(it)!! }

        val services = mutableListOf<DownloadIntentService>()
        withSilentContentServer {
            downloads.forEach { services += runDownloadService(it).get() }
            waitFor { ids.all { notifications.getNotification(it) != null } }
            // Each opens its course through an intent of its own, so one lesson's tap can't open another's course.
            assertEquals(2, ids.map { notifications.getNotification(it).contentIntent }.toSet().size)
        }
        waitFor { services.all { shadowOf(it).isStoppedBySelf } } // the downloads end once nothing answers them
        assertEquals(listOf(null, null), ids.map { notifications.getNotification(it) })
        assertEquals("a failed download posts no completed notice", 0, notifications.allNotifications.size)
    }

    @Test
    fun closingTheDialogWhileTheSizesLoadLeavesTheCourseScreenUp() {
        BillingSettings.write(BillingSettings.Key.DOWNLOAD_WITH_MOBILE_DATA, "true")
        openCourseAndAddIt()
        var answered = false

        withSilentContentServer {
            shadowOf(downloadButton).checkedPerformClick()
            val select = shownDialog<SelectLessonsFragment>()
            select.requireDialog().findViewById<View>(R.id.cancel).performClick()
            waitFor { select.view == null }
            select.lessonAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() { override fun onChanged() { answered = true } })
        }

        // The size request fails now; its answer, the lesson list, reaches the closed dialog. An
        // exception the main thread doesn't catch ends the app, as on a device.
        val main = Thread.currentThread()
        val handler = main.uncaughtExceptionHandler
        main.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> throw e }
        try { waitFor { answered } } finally { main.uncaughtExceptionHandler = handler }
    }

    @Test
    fun onMobileDataTheDownloadButtonLeadsToTheSettingsThenOffersAnUnsubscribedUserTheTrialLessonOnly() {
        openCourseAndAddIt()

        shadowOf(downloadButton).checkedPerformClick()
        shownDialog<CourseDownloadErrorFragment>().requireDialog().findViewById<View>(ViewIds.settings).performClick()
        next(course).findViewById<View>(ViewIds.toggle_mobile_data_usage).performClick()

        shadowOf(downloadButton).checkedPerformClick()
        val select = shownDialog<SelectLessonsFragment>()
        waitFor { select.lessonAdapter.lessons.isNotEmpty() }
        assertEquals(listOf("1011"), select.lessonAdapter.lessons.map { it.id })
        // Its size comes from a HEAD request; the stand-in serves each video in all three qualities.
        waitFor { select.lessonAdapter.lessons.single().size > 0 }
        assertEquals(3, select.requireDialog().findViewById<android.widget.Spinner>(R.id.download_spinner).adapter.count)
    }

    @Test
    fun withTheServerDownADownloadedLessonsBookOpensFromDisk() {
        downloadEveryLesson()
        AppStartTest.contentServer!!.stop()
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        val offline = AppStartTest.openCourse("101")
        val lessons = offline.findViewById<RecyclerView>(ViewIds.fragment_videos_recyclerView)
        lessons.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.item_course_material_book_layout).performClick()
        val loading = next(offline).findViewById<TextView>(ViewIds.msg_loading)

        // The page loaded hides the loading message; a book that could not be read shows its error there.
        waitFor { !loading.isShown }
    }

    @Test
    fun clearingOneLessonFreesItsFilesAndTheListFollows() {
        downloadEveryLesson()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<View>(ViewIds.clear_offline_content).performClick()
        val courses = next(settings).findViewById<RecyclerView>(ViewIds.courses_list)
        waitFor { courses.adapter?.itemCount == 1 }
        courses.layout(0, 0, 1000, 1000)
        courses.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val list = next(courses.context as Activity).findViewById<RecyclerView>(ViewIds.lessons_list)
        waitFor { list.adapter?.itemCount == 2 }
        list.layout(0, 0, 1000, 1000)

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(ViewIds.lesson_delete).performClick()

        waitFor { list.adapter?.itemCount == 1 }
        assertEquals(1, File(DownloadIntentService.getDownloadDirectory(course), "101").list()!!.size)
    }
}
