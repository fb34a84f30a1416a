/*
 * Downloads files with blocking calls and maps lesson content to files on the device. Downloads
 * run synchronously on OkHttp with 30-second timeouts and return the whole body in memory. Content
 * files live under root/courseId/lessonId/baseFolder. The root is the app's external files
 * directory when external storage is mounted, and its internal files directory otherwise.
 * getContentFile and deleteLessonFiles both go through lessonDirectory, so they agree on this
 * layout.
 */
package com.drabeza.learning.core.domain.coursedownload

import android.content.Context
import android.os.Environment
import com.drabeza.learning.core.data.course.database.table.DataCourseLessonEntity
import com.drabeza.learning.core.data.coursedownload.DownloadHelper
import com.drabeza.learning.core.domain.coursedownload.model.ContentUrl
import com.drabeza.learning.core.input.deleteDirectoryAndContents
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

class DownloadHelperImpl(private val context: Context?) : DownloadHelper {

    private val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    @Throws(IOException::class)
    override fun downloadFromUrl(url: String): ByteArray? {
        val request = Request.Builder().url(url).build()
        // execute() blocks the calling thread, so this must not be called on the main thread.
        val response = httpClient.newCall(request).execute()
        if (!response.isSuccessful) {
            response.close()
            // The response is closed before throwing so that its connection is released, and any
            // non-2xx status ends here.
            throw IOException("Unexpected HTTP status " + response.code())
        }
        return response.body()?.bytes()
    }

    override fun getContentFile(courseId: String, lessonId: String, contentUrl: ContentUrl): File {
        val lessonDirectory = lessonDirectory(courseId, lessonId)
        val baseDirectory = File(lessonDirectory.toString() + File.separator + contentUrl.baseFolder)

        if (!baseDirectory.exists()) {
            baseDirectory.mkdirs()
        }

        // Example: courseId c1, lessonId l2, baseFolder video, id 7 and extension mp4 give
        // root/c1/l2/video/7.mp4.
        return File(baseDirectory.toString() + File.separator + contentUrl.id + "." + contentUrl.extension)
    }

    override fun deleteLessonFiles(lessonId: String) {
        // The course id is looked up from the lesson table, and if none is found nothing is
        // deleted.
        val courseId = DataCourseLessonEntity.selectCourseIdByLessonId(lessonId)

        if (courseId != null) {
            val lessonDirectory = lessonDirectory(courseId, lessonId)
            lessonDirectory.deleteDirectoryAndContents()
        }
    }

    // ---- Private functions ----

    private fun getDownloadRoot(): File? {
        return if (isExternalStorageMounted()) {
            context?.getExternalFilesDir(null)
        } else {
            context?.filesDir
        }
    }

    private fun lessonDirectory(courseId: String, lessonId: String): File {
        return File(getDownloadRoot().toString() + File.separator + courseId + File.separator + lessonId)
    }

    companion object {
        fun isExternalStorageMounted(): Boolean {
            return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
        }
    }
}
