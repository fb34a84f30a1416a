/*
 * Declares how lesson content is stored and fetched: resolving a lesson's content file,
 * downloading raw bytes from a URL, and removing a lesson's files.
 */
package com.drabeza.learning.core.data.coursedownload

import com.drabeza.learning.core.domain.coursedownload.model.ContentUrl
import java.io.File
import java.io.IOException

interface DownloadHelper {
    fun getContentFile(lessonId: String, name: String, contentUrl: ContentUrl): File
    @Throws(IOException::class)
    fun downloadFromUrl(url: String): ByteArray?
    fun deleteLessonFiles(lessonId: String)
}
