package com.drabeza.learning.core.presentation.quiz.view

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.data.base.remote.LearningServerAPIBuilder
import com.drabeza.learning.core.tracking.bundle.TrackingParametersBundle
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QuizActivityTest {

    @Test
    fun quizIsGradedScoredAndSent() {
        val server = ContentServer.start(0)
        try {
            LearningServerAPIBuilder.baseUrl = server.baseUrl()
            val intent = QuizActivity.createIntent(RuntimeEnvironment.getApplication(), server.baseUrl() + "files/quizzes/101-q.json",
                "Soma", "10122", false, null, TrackingParametersBundle(lessonId = "1011", courseId = "101"))
            val activity = Robolectric.buildActivity(QuizActivity::class.java, intent).setup().get()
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

            assertEquals("1 right answers text", root.findViewById<TextView>(ViewIds.right_answers_label).text)
            assertEquals("1 wrong answers text", root.findViewById<TextView>(ViewIds.wrong_answers_label).text)
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            assertEquals(16, shadowOf(activity).resultIntent.getIntExtra("COURSE_PROGRESS_AFTER_QUIZ_ANSWERED", -1))
        } finally {
            server.stop()
        }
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
}
