/*
 * Dispatches a service intent by its action. A download action reads the ContentUrls parcel and
 * starts the download, and a cancel action reads a download id and passes it to
 * cancelActiveDownloads.
 */
package com.drabeza.learning.core.domain.coursedownload

import android.content.Intent
import com.drabeza.learning.core.domain.coursedownload.model.ContentUrls

internal class IntentActionRunnable(
        private val service: DownloadIntentService,
        private val intent: Intent?
) : Runnable {

    override fun run() {
        // A null intent, and any action other than these two, is ignored.
        if (intent != null) {
            when (intent.action) {
                "com.drabeza.learning.core.presentation.coursedownload.service.action.content.DOWNLOAD" -> {
                    // The variable is declared non-null, so a missing extra throws at this
                    // assignment.
                    val contentUrls: ContentUrls =
                            intent.getParcelableExtra("com.drabeza.learning.core.presentation.coursedownload.service.extra.URLS.PARAM")
                    service.startDownload(contentUrls)
                }
                "com.drabeza.learning.core.presentation.coursedownload.service.action.CANCEL" -> {
                    val downloadId = intent.getStringExtra("com.drabeza.learning.core.presentation.coursedownload.service.cancel.ID_PARAM")
                    service.cancelActiveDownloads(downloadId)
                }
            }
        }
    }
}
