package com.drabeza.learning.core.presentation.quiz.view

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.learning.core.AppStartTest
import com.drabeza.learning.core.R
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.data.billing.settings.BillingSettings
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QuizActivityTest {

    @Test
    fun quizIsGradedScoredAndSent() {
        // Set here only: nothing in the app grants a subscription; the quiz is in the premium lesson.
        BillingSettings.write(BillingSettings.Key.HAS_SUBSCRIPTION, "true")
        val course = AppStartTest.openCourse("101")
        course.findViewById<RecyclerView>(ViewIds.fragment_videos_recyclerView).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.item_course_material_exercise_layout).performClick()

        val activity = Robolectric.buildActivity(QuizActivity::class.java, shadowOf(course).nextStartedActivityForResult.intent).setup().get()
        val root = activity.findViewById<View>(ViewIds.activity_exercises_container)
        val confirm = root.findViewById<TextView>(ViewIds.quiz_action_label)
        idleUntil { root.findViewById<TextView>(ViewIds.question).text.isNotEmpty() }
        assertEquals("Quanto é 3 + 4?", root.findViewById<TextView>(ViewIds.question).text)
        // With no option chosen there is nothing to confirm.
        assertNotEquals(View.VISIBLE, confirm.visibility)

        pick(root, 1); confirm.performClick(); confirm.performClick()   // right, then next
        assertEquals("Qual número é par?", root.findViewById<TextView>(ViewIds.question).text)
        pick(root, 0); confirm.performClick(); confirm.performClick()   // wrong, then finish
        idleUntil { shadowOf(activity).resultIntent != null }

        assertEquals("1 right answer", root.findViewById<TextView>(ViewIds.right_answers_label).text)
        assertEquals("1 wrong answer", root.findViewById<TextView>(ViewIds.wrong_answers_label).text)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(16, shadowOf(activity).resultIntent.getIntExtra("COURSE_PROGRESS_AFTER_QUIZ_ANSWERED", -1))
    }

    private fun pick(root: View, option: Int) {
        val list = root.findViewById<RecyclerView>(ViewIds.quiz_list)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(option)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun idleUntil(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
    }

    companion object {
        @BeforeClass @JvmStatic
        fun startStandIns() = AppStartTest.startStandIns()

        @AfterClass @JvmStatic
        fun stopStandIns() = AppStartTest.stopStandIns()
    }
}
