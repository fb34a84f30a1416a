package com.drabeza.learning.core.download.storage

import com.drabeza.learning.core.data.course.database.table.DataCourseLessonEntity
import com.drabeza.learning.core.data.course.database.table.DataCourseLessonSupportMaterialEntity
import com.drabeza.learning.core.domain.coursedownload.model.ContentFilePath
import com.drabeza.learning.core.domain.coursedownload.model.ContentFilePaths
import com.drabeza.learning.core.domain.coursedownload.model.DownloadStatus
import com.drabeza.learning.core.domain.coursedownload.model.LessonType

/**
 * Provides an interface for the classes to update the status of the lesson on the store
 */
class DownloadStatusStore {

    /**
     * Saves the path of the downloaded file to the corresponding lesson
     */
    fun saveDownloadResults(contentFilePaths: ContentFilePaths) {
        // Each file is routed by its own type; a type that LessonType.fromName does not map is
        // skipped instead of failing the whole batch.
        for (contentFilePath in contentFilePaths.downloadedFilesPathList) {
            val lessonType = LessonType.fromName(contentFilePath.type) ?: continue
            when (lessonType) {
                LessonType.VIDEO -> {
                    // Video files are attached to the lesson id of the whole result, not to the
                    // file's own id.
                    saveVideoPath(contentFilePaths.lessonId, contentFilePath)
                }

                LessonType.AUDIO,
                LessonType.BOOK,
                LessonType.EXERCISE -> {
                    // Audio, book and exercise files are looked up by the file's own id, so the
                    // lesson id plays no part here.
                    saveSupportMaterialPath(contentFilePath)
                }

                else -> {
                    // DO NOTHING
                }
            }
        }
    }

    private fun saveVideoPath(
        lessonId: String,
        contentFilePath: ContentFilePath
    ) {
        val lesson = DataCourseLessonEntity.selectEntityByLessonId(lessonId)
        if (lesson != null) {
            // Storing a video path also marks the lesson COMPLETED; support material files never
            // change the lesson status.
            lesson.downloadStatus = DownloadStatus.COMPLETED.name
            lesson.localVideoPath = contentFilePath.filePath
            lesson.save()
        }
    }

    private fun saveSupportMaterialPath(contentFilePath: ContentFilePath) {
        // A file with a null id is ignored, as is an id with no matching support material row.
        val supportMaterialEntity = contentFilePath.id?.let {
            DataCourseLessonSupportMaterialEntity.selectLessonSupportMaterialById(it)
        }
        if (supportMaterialEntity != null) {
            supportMaterialEntity.setFilePath(contentFilePath.filePath)
            supportMaterialEntity.save()
        }
    }

    /**
     * Change the status of lesson download request
     *
     * @param lessonId Lesson id to be updated in the store
     * @param status New lesson download status
     */
    fun updateStatus(lessonId: String, status: DownloadStatus) {

        // An unknown lesson id is ignored silently; no row is created for it.
        val lesson = DataCourseLessonEntity.selectEntityByLessonId(lessonId)

        if (lesson != null) {
            // The status is stored as the enum name, which getStatus converts back.
            lesson.downloadStatus = status.name
            lesson.save()
        }
    }


    /**
     * Fetch and return the status of the lesson passed as a parameter
     *
     * @param lessonId Lesson id from which download status is requested
     */
    fun getStatus(lessonId: String): DownloadStatus? {
        val lesson = DataCourseLessonEntity.selectEntityByLessonId(lessonId) ?: return null
        return DownloadStatus.fromName(lesson.downloadStatus)
    }
}
