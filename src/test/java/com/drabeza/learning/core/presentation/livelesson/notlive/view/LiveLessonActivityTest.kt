package com.drabeza.learning.core.presentation.livelesson.notlive.view

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.learning.core.AppStartTest
import com.drabeza.learning.core.AppStartTest.Companion.waitFor
import com.drabeza.learning.core.ViewIds
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class LiveLessonActivityTest {

    @Test
    fun liveLessonNotYetStartedShowsItsLocalTime() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val course = AppStartTest.openCourse("101")
        val live = course.findViewById<RecyclerView>(ViewIds.fragment_course_live_lessons_recycler)
        waitFor { (live.adapter?.itemCount ?: 0) > 0 }
        live.layout(0, 0, 1000, 1000)

        live.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val activity = Robolectric.buildActivity(LiveLessonActivity::class.java, shadowOf(course).nextStartedActivity).setup().get()
        assertEquals("Plantão de dúvidas", activity.findViewById<TextView>(ViewIds.live_lesson_title).text)
        // 19:00 in São Paulo (UTC-3) is 22:00 here.
        assertEquals("20/01/2027 at 22:00", activity.findViewById<TextView>(ViewIds.live_lesson_date).text)
    }

    companion object {
        @BeforeClass @JvmStatic
        fun startStandIns() = AppStartTest.startStandIns()

        @AfterClass @JvmStatic
        fun stopStandIns() = AppStartTest.stopStandIns()
    }
}
