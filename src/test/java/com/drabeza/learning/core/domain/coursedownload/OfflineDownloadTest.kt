package com.drabeza.learning.core.domain.coursedownload

import com.drabeza.learning.core.AppStartTest
import com.drabeza.learning.core.AppStartTest.Companion.startFromLauncher
import com.drabeza.learning.core.AppStartTest.Companion.waitFor
import com.drabeza.learning.core.R
import com.drabeza.learning.core.coursedownload.selectlessons.SelectLessonsFragment
import com.drabeza.learning.core.data.course.database.table.DataCourseLessonEntity
import com.drabeza.learning.core.data.course.repository.CourseDataRepository
import com.drabeza.learning.core.data.course.model.RemoteDataCourseUrlReplacer
import com.drabeza.learning.core.connection.ContextInternetConnectionVerifier
import com.drabeza.learning.core.domain.coursedownload.model.DownloadLesson
import com.drabeza.learning.core.presentation.showcase.base.view.HomeActivity
import com.drabeza.learning.core.data.onboardingcategories.repository.OnboardingCategoriesDataRepository
import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.presentation.settings.view.SettingsActivity
import androidx.fragment.app.DialogFragment
import com.drabeza.learning.core.download.errorview.CourseDownloadErrorFragment
import com.drabeza.learning.core.presentation.course.view.CourseActivity
import com.drabeza.learning.core.presentation.course.view.CourseFragment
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

/** Choosing lessons in the download dialog runs the download service until their files are on disk. */
@RunWith(RobolectricTestRunner::class)
class OfflineDownloadTest {
    @Before fun startStandIns() = AppStartTest.startStandIns()
    @After fun stopStandIns() = AppStartTest.stopStandIns()

    /** Confirms every lesson of course 101 in the download dialog and runs the download service until they are on disk. */
    private fun downloadEveryLessonOfACourse(home: HomeActivity): List<DownloadLesson> {
        val repository = CourseDataRepository(ContextInternetConnectionVerifier(home), RemoteDataCourseUrlReplacer())
        val course = repository.fetchCourse("101").toBlocking().first().also { repository.saveDataCourse(it) }
        val lessons = course.data!!.course!!.classes!!.edges!!.map { it.node!! }.map {
            DownloadLesson(it.id!!, it.title!!, it.encVideoUrl ?: "", it.lowEncVideoUrl ?: "", it.highEncVideoUrl ?: "")
        }
        SelectLessonsFragment.create(ArrayList(lessons), "101", "Course", lessons.size, "1", "Category")
                .show(home.supportFragmentManager, "select")
        waitFor { home.supportFragmentManager.findFragmentByTag("select")?.view != null }
        val dialog = (home.supportFragmentManager.findFragmentByTag("select") as SelectLessonsFragment).requireDialog()
        dialog.findViewById<android.widget.CheckBox>(R.id.download_course_all_checkbox).isChecked = true
        dialog.findViewById<android.view.View>(R.id.confirm).performClick()

        val application = shadowOf(RuntimeEnvironment.getApplication())
        val started = mutableListOf<android.content.Intent>()
        waitFor { application.nextStartedService?.let { started += it }; started.size == lessons.size }
        started.forEach { Robolectric.buildService(DownloadIntentService::class.java, it).create().startCommand(0, 1) }

        waitFor { lessons.all { DataCourseLessonEntity.selectEntityByLessonId(it.id)?.downloadStatus == "COMPLETED" } }
        return lessons
    }

    private fun startHome(): HomeActivity {
        OnboardingCategoriesDataRepository().addCategoriesToUser(listOf("1")).toBlocking().last()
        return startFromLauncher(HomeActivity::class.java)
    }

    /** The activity [from] started, created and shown. */
    private fun next(from: Activity): Activity = shadowOf(from).nextStartedActivity.let {
        Robolectric.buildActivity(Class.forName(it.component!!.className).asSubclass(Activity::class.java), it).setup().get()
    }

    @Test
    fun confirmedLessonsAreStoredOnDiskAndMarkedCompleted() {
        val lessons = downloadEveryLessonOfACourse(startHome())

        lessons.forEach { assertTrue(File(DataCourseLessonEntity.selectEntityByLessonId(it.id)!!.localVideoPath).length() > 0) }
        assertEquals(lessons.size, 2)
    }

    @Test
    fun clearingOneLessonFreesItsFilesAndTheListFollows() {
        val home = startHome()
        val lessons = downloadEveryLessonOfACourse(home)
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
        val left = File(DownloadIntentService.getDownloadDirectory(home), "101").list()!!.toList()
        assertEquals(1, lessons.count { it.id in left })
    }

    @Test
    fun onMobileDataTheDownloadButtonLeadsToTheSettingsThenOffersAnUnsubscribedUserTheTrialLessonOnly() {
        val app = RuntimeEnvironment.getApplication()
        SharedPrefsSessionStore(app).apply { saveKiwiAccountId("account-download"); saveLoginState(true, false) }
        val course = Robolectric.buildActivity(CourseActivity::class.java, CourseActivity.createIntent(app, "101")).setup().get()
        val screen = course.supportFragmentManager.fragments.filterIsInstance<CourseFragment>().single()
        val add = course.findViewById<View>(ViewIds.course_button_add_course)
        waitFor { add.isShown }
        add.performClick()
        val download = course.findViewById<View>(ViewIds.course_download_layout)
        waitFor { download.isShown }

        download.performClick()
        waitFor { screen.childFragmentManager.fragments.any { it is CourseDownloadErrorFragment } }
        (screen.childFragmentManager.fragments.single { it is CourseDownloadErrorFragment } as DialogFragment)
                .requireDialog().findViewById<View>(ViewIds.settings).performClick()
        next(course).findViewById<View>(ViewIds.toggle_mobile_data_usage).performClick()

        download.performClick()
        waitFor { screen.childFragmentManager.fragments.any { it is SelectLessonsFragment } }
        val select = screen.childFragmentManager.fragments.single { it is SelectLessonsFragment } as SelectLessonsFragment
        waitFor { select.lessonAdapter.lessons.isNotEmpty() }
        assertEquals(listOf("1011"), select.lessonAdapter.lessons.map { it.id })
    }
}
