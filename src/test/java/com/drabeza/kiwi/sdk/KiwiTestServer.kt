package com.drabeza.kiwi.sdk

import android.os.Bundle
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kiwiserver.KiwiServer
import java.net.InetSocketAddress
import java.util.zip.GZIPInputStream

/**
 * A minimal backend for the SDK tests: routes answer with canned JSON, other paths go to the
 * stand-in server. One server serves the whole test run, because the SDK keeps its configuration
 * (the endpoint) for the process.
 */
object KiwiTestServer {
    val routes = mutableMapOf<String, (HttpExchange) -> Unit>()
    val backend: KiwiServer by lazy { KiwiServer.start(0) }

    private val server: HttpServer by lazy {
        HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                val route = routes[exchange.requestURI.path.removePrefix("/api/1.0")]
                if (route != null) route(exchange) else backend.handle(exchange)
            }
            start()
        }
    }

    fun reply(exchange: HttpExchange, json: String, token: String? = null, code: Int = 200) {
        val body = json.toByteArray()
        if (token != null) exchange.responseHeaders.add("X-Auth-New-Token", token)
        exchange.sendResponseHeaders(code, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    /** The request's body as text, unzipped when the SDK sent it gzipped. */
    fun body(exchange: HttpExchange): String {
        val gzipped = "gzip".equals(exchange.requestHeaders.getFirst("Content-Encoding"), ignoreCase = true)
        return (if (gzipped) GZIPInputStream(exchange.requestBody) else exchange.requestBody).readBytes().toString(Charsets.UTF_8)
    }

    /** Points the app's SDK meta-data at this server. */
    fun configureApp() {
        val context = RuntimeEnvironment.getApplication()
        val applicationInfo = shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo
        val metaData = applicationInfo.metaData ?: Bundle()
        metaData.putString("com.drabeza.kiwi.sdk.applicationKey", "test-key")
        metaData.putBoolean("com.drabeza.kiwi.sdk.sandboxEnabled", true)
        metaData.putString("com.drabeza.kiwi.sdk.customEndpoint", "http://127.0.0.1:${server.address.port}")
        metaData.putString("com.drabeza.kiwi.sdk.purchase.customEndpoint", "http://127.0.0.1:${server.address.port}")
        applicationInfo.metaData = metaData
    }
}
