/*
 * Passes every read through to the delegate stream and, when the owning ProgressResponseBody
 * allows it, reports each read to that body's progress listener.
 */
package com.drabeza.learning.core.domain.coursedownload.model

import okio.Buffer
import okio.ForwardingSource
import okio.Source

class ProgressForwardingSource(
        private val progressBody: ProgressResponseBody,
        private val source: Source,
        delegate: Source
) : ForwardingSource(delegate) {

    /**
     * The listener receives the chunk size, the total length (0 when there is no body) and a done
     * flag. The flag is true when bytesRead is -1, but it reaches the listener only if
     * shouldReportProgress allows that particular read.
     */
    override fun read(sink: Buffer, byteCount: Long): Long {
        val bytesRead = super.read(sink, byteCount)

        if (progressBody.shouldReportProgress()) {
            progressBody.progressListener.onProgress(
                    progressBody.context,
                    bytesRead,
                    progressBody.responseBody?.contentLength() ?: 0,
                    bytesRead == -1L
            )
        }

        return bytesRead
    }

}
