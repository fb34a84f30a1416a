package com.drabeza.learning.core.common.stream

import android.util.Log
import com.drabeza.learning.core.security.createDecryptionCipher
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet
import javax.crypto.CipherInputStream
import kotlin.concurrent.thread

/**
 * A loopback HTTP server that serves encrypted content files (`.enc`), local paths or remote URLs,
 * decrypted, so players that only take a URL can play them.
 */
class LocalHttpContentServer {

    private var serverSocket: ServerSocket? = null
    private val connections = CopyOnWriteArraySet<Socket>()
    private val token = UUID.randomUUID().toString()

    /** Starts listening on a free loopback port; does nothing while already listening. */
    fun start() {
        if (serverSocket?.isClosed == false) return
        val socket = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        serverSocket = socket
        thread(isDaemon = true, name = "LocalHttpContentServer") {
            try {
                while (true) {
                    val client = socket.accept()
                    thread(isDaemon = true) { serve(client) }
                }
            } catch (e: IOException) {
                // The socket was closed: the server stops listening.
            }
        }
    }

    /** The loopback URL that serves [path], a file path or an http(s) URL, decrypted. */
    fun getUrl(path: String): String {
        val port = serverSocket?.localPort ?: throw IllegalStateException("The server is not started")
        return "http://127.0.0.1:$port/$token/" + URLEncoder.encode(path, "UTF-8")
    }

    /** Ends the responses being sent; the server keeps listening. */
    fun stop() {
        connections.forEach { it.close() }
        connections.clear()
    }

    /** Stops listening. */
    fun close() {
        serverSocket?.close()
    }

    /** Ends the responses being sent and stops listening. */
    fun release() {
        stop()
        close()
    }

    private fun serve(client: Socket) {
        connections.add(client)
        try {
            client.use {
                val requestLine = client.getInputStream().bufferedReader(Charsets.US_ASCII).readLine() ?: return
                val target = requestLine.split(" ").getOrElse(1) { "/" }
                val output = client.getOutputStream()
                if (!target.startsWith("/$token/")) {
                    output.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
                    return
                }
                val path = URLDecoder.decode(target.removePrefix("/$token/"), "UTF-8")
                val source = try {
                    open(path)
                } catch (e: IOException) {
                    Log.e(TAG, "Could not open $path", e)
                    output.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
                    return
                }
                CipherInputStream(source, createDecryptionCipher()).use { decrypted ->
                    output.write("HTTP/1.1 200 OK\r\nContent-Type: application/octet-stream\r\nConnection: close\r\n\r\n".toByteArray())
                    decrypted.copyTo(output)
                }
            }
        } catch (e: IOException) {
            Log.w(TAG, "Response ended early", e)
        } finally {
            connections.remove(client)
        }
    }

    private fun open(path: String): InputStream =
        if (path.startsWith("http://") || path.startsWith("https://")) URL(path).openStream() else FileInputStream(path)

    private companion object {
        const val TAG = "LocalHttpContentServer"
    }
}
