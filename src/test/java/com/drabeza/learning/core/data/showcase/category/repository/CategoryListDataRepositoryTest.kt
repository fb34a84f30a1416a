package com.drabeza.learning.core.data.showcase.category.repository

import android.app.Application
import com.drabeza.learning.core.R
import com.drabeza.learning.core.data.base.remote.LearningServerAPIBuilder
import com.drabeza.learning.core.data.showcase.category.mapper.CategoryMapper
import okhttp3.HttpUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CategoryListDataRepositoryTest {

    @Test
    fun categoriesComeFromTheServerTheSettingNames() {
        val context = RuntimeEnvironment.getApplication()
        val url = HttpUrl.parse(context.getString(R.string.learning_api_base_url))!!
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody(
            """{"data":{"categories":{"pageInfo":{"hasNextPage":true,"hasPreviousPage":false,"startCursor":"c1","endCursor":"c1"},""" +
            """"edges":[{"node":{"id":"1","name":"Math","bannerUrl":"b","tags":[{"id":"t1","text":"Algebra"}]},"cursor":"c1"}]}}}"""))
        server.start(InetAddress.getByName(url.host()), url.port())
        try {
            LearningServerAPIBuilder.configure(context)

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
