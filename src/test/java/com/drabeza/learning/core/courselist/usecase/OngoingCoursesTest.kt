package com.drabeza.learning.core.courselist.usecase

import android.app.Application
import com.drabeza.learning.core.course.domain.FetchedLessonUrl
import com.drabeza.learning.core.course.usecase.LessonUrlsUseCase
import com.drabeza.learning.core.courselist.model.CourseList
import com.drabeza.learning.core.data.base.remote.LearningServerAPIBuilder
import com.drabeza.learning.core.data.course.model.RemoteDataCourseUrlReplacer
import com.drabeza.learning.core.data.course.repository.CourseDataRepository
import com.drabeza.learning.core.data.showcase.courselist.mapper.CourseListMapper
import com.drabeza.learning.core.data.showcase.courselist.repository.CourseListDataRepository
import com.drabeza.learning.core.connection.ContextInternetConnectionVerifier
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import rx.observers.TestSubscriber
import rx.schedulers.Schedulers

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OngoingCoursesTest {

    @Test
    fun anAddedCourseIsOngoingAndItsLessonUrlsAreRead() {
        val server = ContentServer.start(0)
        val previousBaseUrl = LearningServerAPIBuilder.baseUrl
        try {
            LearningServerAPIBuilder.baseUrl = server.baseUrl()
            LearningServerAPIBuilder.kiwiUserId = "ongoing-courses-user"
            val courses = CourseDataRepository(ContextInternetConnectionVerifier(RuntimeEnvironment.getApplication()), RemoteDataCourseUrlReplacer())
            courses.addCourseToUser("101").toBlocking().single()

            val ongoing = TestSubscriber<CourseList>()
            CourseListUseCase(CourseListDataRepository(CourseListMapper), Schedulers.immediate(), Schedulers.immediate()).subscribe(ongoing)
            ongoing.assertNoErrors()
            assertEquals(listOf("101"), ongoing.onNextEvents.single().courses.map { it.id })

            val urls = TestSubscriber<FetchedLessonUrl>()
            LessonUrlsUseCase(courses, "101", Schedulers.immediate(), Schedulers.immediate()).subscribe(urls)
            urls.assertNoErrors()
            assertEquals(listOf("1011", "10111", "1012", "10121", "10122"), urls.onNextEvents.map { it.id })
            assertEquals(FetchedLessonUrl.LessonType.ASSET, urls.onNextEvents[1].type)
            assertTrue(urls.onNextEvents[0].url.endsWith("/files/videos/1011.mp4"))
        } finally {
            LearningServerAPIBuilder.baseUrl = previousBaseUrl
            LearningServerAPIBuilder.kiwiUserId = ""
            server.stop()
        }
    }
}
