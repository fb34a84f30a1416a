package com.drabeza.learning.core.data.content

import android.app.Application
import com.drabeza.learning.core.data.base.remote.LearningServerAPIBuilder
import com.drabeza.learning.core.data.book.repository.BookFetchDataRepository
import com.drabeza.learning.core.data.quiz.mapper.QuizListMapper
import com.drabeza.learning.core.data.quiz.repository.QuizFetchDataRepository
import com.drabeza.learning.core.domain.coursedownload.DownloadHelperImpl
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EncryptedContentFetchTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun quizAndBookAreFetchedAndDecrypted() {
        val server = ContentServer.start(0)
        val previousBaseUrl = LearningServerAPIBuilder.baseUrl
        try {
            LearningServerAPIBuilder.baseUrl = server.baseUrl()
            val downloadHelper = DownloadHelperImpl(RuntimeEnvironment.getApplication())
            val quizUrl = server.baseUrl() + "files/quizzes/101-q.json"
            val quizzes = QuizFetchDataRepository(QuizListMapper, downloadHelper)

            val remoteQuiz = quizzes.fetchQuiz(quizUrl, false).toBlocking().single()
            assertEquals("Quanto é 3 + 4?", remoteQuiz.questions[0].text)
            assertEquals(1, remoteQuiz.questions[0].correctAnswer)

            // A downloaded quiz stays encrypted on disk and is decrypted when read.
            val encrypted = downloadHelper.downloadFromUrl(quizUrl)!!
            assertNotEquals('{'.code.toByte(), encrypted[0])
            val localQuiz = folder.newFile("101-q.json").apply { writeBytes(encrypted) }
            assertEquals(remoteQuiz, quizzes.fetchQuiz(localQuiz.path, true).toBlocking().single())

            val pdf = File(folder.root, "10111.pdf")
            val book = BookFetchDataRepository().fetchBook(server.baseUrl() + "files/books/10111.pdf", pdf).toBlocking().single()
            assertEquals(File(folder.root, "10111.tmp").toURI(), book)
            assertEquals(ContentServer.FILES.resolve("books/10111.pdf").toFile().readText(), File(book).readText())
        } finally {
            LearningServerAPIBuilder.baseUrl = previousBaseUrl
            server.stop()
        }
    }
}
