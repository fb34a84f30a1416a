/*
 * Wraps an OkHttp response body so that reading it reports download progress to a
 * DownloadProgressListener. Length and content type are delegated to the wrapped body. source()
 * builds its buffered source once, starting the time tracker and wrapping the underlying stream in
 * a ProgressForwardingSource. That wrapper calls back into shouldReportProgress and this body's
 * listener on every read.
 */
package com.drabeza.learning.core.domain.coursedownload.model

import android.content.Context
import com.drabeza.learning.core.domain.coursedownload.DownloadProgressListener
import com.drabeza.learning.core.tracking.screen.TimeTracker
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource
import okio.Okio
import okio.Source

class ProgressResponseBody(
        internal val context: Context,
        internal val responseBody: ResponseBody?,
        internal val progressListener: DownloadProgressListener
) : ResponseBody() {

    /**
     * Being lazy, the source and the tracker start happen on the first source() call only; later
     * calls return the same buffered source.
     */
    private val bufferedSource: BufferedSource by lazy { createBufferedSource() }
    private val timeTracker: TimeTracker by lazy { TimeTracker() }

    /**
     * A missing body reports a length of 0.
     */
    override fun contentLength(): Long = responseBody?.contentLength() ?: 0

    override fun contentType(): MediaType? = responseBody?.contentType()

    override fun source(): BufferedSource = bufferedSource

    private fun createBufferedSource(): BufferedSource {
        timeTracker.start()

        return Okio.buffer(wrapSource(responseBody?.source()))
    }

    /**
     * Throws when given null, so calling source() on a body built with a null responseBody fails
     * on first use.
     */
    fun wrapSource(source: Source?): Source {
        if (source == null) {
            throw Exception("Source must not be null")
        }

        return ProgressForwardingSource(
                this,
                source,
                source
        )
    }

    // Progress is only reported when the elapsed time is an even number of seconds
    internal fun shouldReportProgress(): Boolean =
            timeTracker.stop().toSeconds().value % 2L == 0L
}
