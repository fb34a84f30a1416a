package com.drabeza.learning.core.presentation.livelesson.notlive.view

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.course.domain.LiveLesson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class LiveLessonActivityTest {

    @Test
    fun liveLessonNotYetStartedShowsItsLocalTime() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val course = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val lesson = LiveLesson("1", "Aula ao vivo", "2030-01-15 20:00:00", "60", "http://127.0.0.1/live", "", "Descrição",
            "America/Sao_Paulo", "20:00", 3600)
        val intent = LiveLessonActivity.createIntent(course, lesson, "Curso", "Parceiro")
        val activity = Robolectric.buildActivity(LiveLessonActivity::class.java, intent).setup().get()

        assertEquals("Aula ao vivo", activity.findViewById<TextView>(ViewIds.live_lesson_title).text)
        assertEquals("Live lesson date 15/01/2030 23:00", activity.findViewById<TextView>(ViewIds.live_lesson_date).text)
    }
}
