package com.drabeza.learning.core.domain.audioplayer.logcatreader

import rx.Observable
import rx.subscriptions.Subscriptions
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Follows the device log from now on and emits each error line the media player writes; the
 * player reports some stream failures only there. Completes at once where no log can be read.
 */
class AudioPlayerLogCatReader {
    @Volatile
    private var process: Process? = null

    fun logcatStream(): Observable<String> = Observable.create { subscriber ->
        try {
            val since = SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(Date())
            val started = Runtime.getRuntime().exec(arrayOf("logcat", "-v", "brief", "-T", since, "MediaPlayer:E", "*:S"))
            process = started
            subscriber.add(Subscriptions.create { started.destroy() })
            started.inputStream.bufferedReader().useLines { lines ->
                lines.filter { it.startsWith("E/") }.forEach { if (!subscriber.isUnsubscribed) subscriber.onNext(it) }
            }
        } catch (exception: IOException) {
            // No log to read here: no error can be seen.
        }
        subscriber.onCompleted()
    }

    fun stop() {
        process?.destroy()
    }
}
