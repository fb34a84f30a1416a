/*
 * Streams lines from the device log and emits only those from this process that report a network
 * stream ending early. logcatStream wraps the work in LogcatSubscribe, which resets the stopped
 * flag, clears the log and then reads it on the subscribing thread; stop sets the flag to end the
 * read loop.
 */
package com.drabeza.learning.core.domain.audio.logcat

import android.os.Process
import android.util.Log
import com.drabeza.learning.core.input.TAG
import rx.Observable
import rx.Subscriber
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class LogcatReader {

    private companion object {
        private val logcatPid = Process.myPid().toString()

        private val logcatCommand = arrayOf<String>("logcat", "-v", "threadtime")
    }

    /**
     * Volatile so a stop from another thread is seen by the reading loop.
     */
    @Volatile
    internal var stopped = false

    fun logcatStream(): Observable<String> {
        return Observable.create(LogcatSubscribe(this))
    }

    fun stop() {
        stopped = true
    }

    internal fun clearLogcat() {
        try {
            val pb =
                ProcessBuilder().command("logcat", "-c").redirectErrorStream(true)

            // The clearing process is started but not awaited.
            pb.start()

        } catch (e: IOException) {
            Log.e(this.TAG, "Error clearing logcat")
        }

    }

    @Throws(IOException::class)
    internal fun streamLogcat(subscriber: Subscriber<in String>) {
        val process = Runtime.getRuntime().exec(LogcatReader.logcatCommand)
        val reader = BufferedReader(InputStreamReader(process.getInputStream()))
        var line: String? = null

        try {
            while (true) {
                // Checked only before each read, so a stop while readLine blocks takes effect
                // after the next line or at end of stream.
                if (stopped) break

                line = reader.readLine()

                if (line == null) {
                    break
                }

                if (isRelevantLine(line)) {
                    subscriber.onNext(line)
                }
            }
        } finally {
            // Runs on stop, end of stream or an exception from onNext, so the logcat process is
            // ended whenever the loop exits.
            process.destroy()
            try {
                reader.close()
            } catch (e: IOException) {
                Log.e(this.TAG, "Error closing logcat reader")
            }
        }

    }

    // Keeps only lines of this process that report a truncated network stream
    private fun isRelevantLine(line: String): Boolean {
        return line.contains(LogcatReader.logcatPid) && line.contains("Caused by: java.net.ProtocolException: unexpected end of stream")
    }
}
