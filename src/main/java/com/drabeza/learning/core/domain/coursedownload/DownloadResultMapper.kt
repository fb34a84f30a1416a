/*
 * Wraps the list of downloaded file paths into a ContentFilePaths result tagged with the request's
 * lesson id.
 */
package com.drabeza.learning.core.domain.coursedownload

import com.drabeza.learning.core.domain.coursedownload.model.ContentFilePath
import com.drabeza.learning.core.domain.coursedownload.model.ContentFilePaths
import com.drabeza.learning.core.domain.coursedownload.model.ContentUrls
import rx.functions.Func1

internal class DownloadResultMapper(
        private val request: ContentUrls
) : Func1<List<ContentFilePath>, ContentFilePaths> {

    /**
     * Paths pass through unchanged, including any that are marked cancelled.
     */
    override fun call(paths: List<ContentFilePath>): ContentFilePaths {
        return ContentFilePaths(
                lessonId = request.id,
                downloadedFilesPathList = paths
        )
    }
}
