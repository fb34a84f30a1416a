/*
 * Runs a LogcatReader for one subscriber: resets its stopped flag, clears the log and streams
 * matching lines, all on the subscribing thread; exceptions are logged rather than passed to the
 * subscriber.
 */
package com.drabeza.learning.core.domain.audio.logcat

import android.util.Log
import com.drabeza.learning.core.input.TAG
import rx.Observable
import rx.Subscriber

internal class LogcatSubscribe(private val logcatReader: LogcatReader) : Observable.OnSubscribe<String> {
    override fun call(subscriber: Subscriber<in String>) {
        try {
            logcatReader.stopped = false
            logcatReader.clearLogcat()
            logcatReader.streamLogcat(subscriber)

        } catch (e: Exception) {
            Log.e(logcatReader.TAG, "Failed to catch logcat", e)
        }

    }
}
