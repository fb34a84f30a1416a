package com.drabeza.learning.core.data.showcase.category.repository

import android.app.Application
import com.drabeza.learning.core.R
import com.drabeza.learning.core.data.base.remote.LearningServerAPIBuilder
import com.drabeza.learning.core.data.showcase.category.mapper.CategoryMapper
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CategoryListDataRepositoryTest {

    @Test
    fun categoriesComeFromTheConfiguredServer() {
        val context = RuntimeEnvironment.getApplication()
        LearningServerAPIBuilder.configure(context)
        assertEquals(context.getString(R.string.learning_api_base_url), LearningServerAPIBuilder.baseUrl)
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody(
            """{"data":{"categories":{"pageInfo":{"hasNextPage":true,"hasPreviousPage":false,"startCursor":"c1","endCursor":"c1"},""" +
            """"edges":[{"node":{"id":"1","name":"Math","bannerUrl":"b","tags":[{"id":"t1","text":"Algebra"}]},"cursor":"c1"}]}}}"""))
        server.start()
        try {
            // A free port, so that the content server stand-in or another build may hold the
            // setting's own port.
            LearningServerAPIBuilder.baseUrl = server.url("/").toString()

            val categories = CategoryListDataRepository(CategoryMapper).fetchCategories(1, null).toBlocking().single()

            assertEquals("Math", categories[0].name)
            assertEquals("c1", categories[0].cursor)
            assertEquals("Algebra", categories[0].tags[0].name)
            assertTrue(categories[0].hasNextPage)
            val request = server.takeRequest()
            assertEquals("/graphql", request.path)
            assertTrue(request.body.readUtf8().contains("userCategories( first:1  )"))
        } finally {
            server.shutdown()
        }
    }
}
