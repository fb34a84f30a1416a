package com.drabeza.learning.core.presentation.book.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.learning.core.AppStartTest
import com.drabeza.learning.core.AppStartTest.Companion.waitFor
import com.drabeza.learning.core.R
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.connection.ContextInternetConnectionVerifier
import com.drabeza.learning.core.data.course.model.RemoteDataCourseUrlReplacer
import com.drabeza.learning.core.data.course.repository.CourseDataRepository
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BookActivityTest {

    @Test
    fun aBookTappedOnTheCourseScreenIsReportedAndOpensOnItsFirstPage() {
        val course = AppStartTest.openCourse("101")
        val lessons = course.findViewById<RecyclerView>(ViewIds.fragment_videos_recyclerView)

        lessons.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.item_course_material_book_layout).performClick()

        // The view is reported to the server, which counts the book towards the course's progress.
        val courses = CourseDataRepository(ContextInternetConnectionVerifier(course), RemoteDataCourseUrlReplacer())
        waitFor { courses.fetchCourse("101").toBlocking().first().data!!.course!!.userProgress!! > 0 }
        val book = Robolectric.buildActivity(BookActivity::class.java, shadowOf(course).nextStartedActivity).setup().get()
        val loading = book.findViewById<TextView>(ViewIds.msg_loading)
        waitFor { !loading.isShown }
        val fragment = book.supportFragmentManager.fragments.filterIsInstance<BookFragment>().single()
        assertEquals(0, fragment.defaultPage)
    }

    companion object {
        @BeforeClass @JvmStatic
        fun startStandIns() = AppStartTest.startStandIns()

        @AfterClass @JvmStatic
        fun stopStandIns() = AppStartTest.stopStandIns()
    }
}
