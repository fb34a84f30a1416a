package com.drabeza.blockbuilder.core.configuration

import android.app.Application
import com.drabeza.blockbuilder.core.cache.CacheModule
import com.drabeza.blockbuilder.core.configuration.repository.ConfigurationDataRepository
import com.drabeza.learning.core.MiscIds
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfigurationLoadTest {

    data class AccountSection(val facebookAuthEnabled: Boolean?)

    private fun facebookEnabled(url: String, cacheModule: CacheModule): Boolean? {
        val context = RuntimeEnvironment.getApplication()
        val repository = ConfigurationDataRepository(context, ConfigurationParameters(MiscIds.configuration, url), cacheModule, false)
        return ConfigurationManager(repository).getModuleConfig("account", AccountSection::class)?.facebookAuthEnabled
    }

    @Test
    fun remoteFirstThenCacheThenEmbeddedFile() {
        val context = RuntimeEnvironment.getApplication()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/configuration.json") { exchange ->
            val body = """{"componentsConfiguration":{"account":{"facebookAuthEnabled":false}}}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val url = "http://127.0.0.1:${server.address.port}/configuration.json"
        val cacheModule = CacheModule(context)

        // The stand-in answers: its copy is used (and cached).
        assertEquals(false, facebookEnabled(url, cacheModule))

        // The stand-in is down: the cached copy is used.
        server.stop(0)
        assertEquals(false, facebookEnabled(url, cacheModule))

        // Down and nothing cached: the embedded file is used.
        context.getSharedPreferences("com.drabeza.blockbuilder.cache", 0).edit().clear().commit()
        assertEquals(true, facebookEnabled(url, cacheModule))
    }
}
