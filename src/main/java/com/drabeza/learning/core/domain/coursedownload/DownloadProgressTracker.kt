/*
 * Turns byte counts from a lesson's file downloads into progress events and notification updates.
 * addTotalBytes adds each file's size and counts it. onProgress reports nothing until that count
 * reaches totalChunks, and then it adds the bytes read into a percentage. Both methods share one
 * lock.
 */
package com.drabeza.learning.core.domain.coursedownload

import android.content.Context
import com.drabeza.learning.core.domain.coursedownload.model.DownloadEvent
import com.drabeza.learning.core.download.notification.DownloadNotificationManager

class DownloadProgressTracker(private val id : String, private val totalChunks: Int) : DownloadProgressListener {

    private var downloadedBytes: Long = 0
    private var totalBytes: Long = 0
    private var lastReportedPercent: Int = 0

    private var chunksReceived: Int = 0

    private val lock = Any()

    override fun onProgress(context : Context, bytesRead: Long, bytesExpected: Long, completed: Boolean) {
        synchronized(lock) {
            // Until every file's size has been added, totalBytes is incomplete, so no percentage
            // is worked out.
            if (chunksReceived == totalChunks) {
                downloadedBytes += bytesRead
                val percent = ((downloadedBytes.toDouble() / totalBytes.toDouble()) * 100).toInt()
                // Only even, new percentages are reported. With totalBytes 1000, 250 bytes gives
                // 25 and is skipped, while 260 gives 26 and is reported once. 0 is never reported
                // because lastReportedPercent starts at 0.
                val shouldReport = percent % 2 == 0 && lastReportedPercent != percent

                if (shouldReport) {
                    // This is set before reportProgress, because the notification update reads
                    // lastReportedPercent.
                    lastReportedPercent = percent
                    reportProgress(context, percent)
                }
            }
        }
    }

    private fun reportProgress(context : Context, percent: Int) {
        val progressEvent = DownloadEvent.ProgressEvent(id, percent)
        DownloadEventBus.publish(progressEvent)
        DownloadNotificationManager.updateDownloadProgress(context, lastReportedPercent, id)
    }

    fun addTotalBytes(bytes: Long) {
        synchronized(lock) {
            chunksReceived++
            totalBytes += bytes
        }
    }
}
