/*
 * Reports the final outcome of a lesson download to the service. The lesson counts as cancelled if
 * any file carries the cancel flag and as complete otherwise, and errors are forwarded together
 * with the original request.
 */
package com.drabeza.learning.core.domain.coursedownload

import com.drabeza.learning.core.domain.coursedownload.model.ContentFilePath
import com.drabeza.learning.core.domain.coursedownload.model.ContentFilePaths
import com.drabeza.learning.core.domain.coursedownload.model.ContentUrls
import rx.Subscriber

class DownloadResultSubscriber(
        private val service: DownloadIntentService,
        private val request: ContentUrls
) : Subscriber<ContentFilePaths>() {

    override fun onCompleted() {}

    override fun onNext(contentFilePaths: ContentFilePaths) {

        val cancellingFilePath: ContentFilePath? =
                contentFilePaths.downloadedFilesPathList.find { it.isCanceled }

        // A single cancelled file marks the whole lesson cancelled; on success the lesson id is
        // cleared from cancelledIds.
        if (cancellingFilePath != null) {
            service.onDownloadCancelled(contentFilePaths.lessonId)
        } else {
            DownloadIntentService.cancelledIds.remove(contentFilePaths.lessonId)
            service.onDownloadComplete(contentFilePaths)
        }

        // Runs for both the cancelled and the completed outcome.
        DownloadIntentService.activeDownloads.remove(contentFilePaths.lessonId)
    }

    override fun onError(throwable: Throwable) {
        service.onDownloadError(request, throwable)
    }
}
