package com.drabeza.learning.core.presentation.book.view

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.course.domain.LessonBook
import com.drabeza.learning.core.data.base.remote.LearningServerAPIBuilder
import com.drabeza.learning.core.tracking.bundle.TrackingParametersBundle
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BookActivityTest {

    @Test
    fun bookIsFetchedDecryptedAndHandedToThePdfView() {
        val server = ContentServer.start(0)
        try {
            LearningServerAPIBuilder.baseUrl = server.baseUrl()
            val course = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            BookActivity.start(course, LessonBook("10111", "Livro", server.baseUrl() + "files/books/10111.pdf"), "1011", "Aula", "101",
                TrackingParametersBundle(lessonId = "1011", courseId = "101"))
            val book = Robolectric.buildActivity(BookActivity::class.java, shadowOf(course).nextStartedActivity).setup().get()
            val message: TextView = book.findViewById(ViewIds.msg_loading)
            val refused = book.getString(StringResourceIds.error_loading_book)
            repeat(200) { if (message.text != refused) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() } }

            // The stand-in's pages are not a real PDF, so the view reports it cannot draw them.
            assertEquals(refused, message.text)
            val opened = RuntimeEnvironment.getApplication().filesDir.parentFile!!.walk().single { it.name.endsWith(".tmp") }
            assertTrue(opened.readText().startsWith("Content file books/10111.pdf"))
        } finally {
            server.stop()
        }
    }
}
