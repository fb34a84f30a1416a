package com.drabeza.learning.core.data.search.repository

import android.app.Application
import com.drabeza.learning.core.course.model.SearchCourse.CourseType
import com.drabeza.learning.core.course.model.SearchCourse.SortOrder
import com.drabeza.learning.core.data.base.remote.LearningServerAPIBuilder
import com.drabeza.learning.core.data.search.mapper.SearchDataMapper
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchDataRepositoryTest {

    @Test
    fun searchPagesThroughTheContentServerStandIn() {
        val server = ContentServer.start(0)
        val previousBaseUrl = LearningServerAPIBuilder.baseUrl
        try {
            LearningServerAPIBuilder.baseUrl = server.baseUrl()
            val repository = SearchDataRepository(SearchDataMapper)

            val firstPage = repository.searchForCourses("PARA", CourseType.free, SortOrder.score, null, 2)
                    .toBlocking().single()
            val secondPage = repository.searchForCourses("PARA", CourseType.free, SortOrder.score, firstPage.last().cursor, 2)
                    .toBlocking().single()

            assertEquals(listOf("201", "101"), firstPage.map { it.id })
            assertEquals("4.67", firstPage[0].rating)
            assertTrue(firstPage[0].hasNextPage)
            assertEquals(listOf("301"), secondPage.map { it.id })
            assertFalse(secondPage[0].hasNextPage)
        } finally {
            LearningServerAPIBuilder.baseUrl = previousBaseUrl
            server.stop()
        }
    }
}
