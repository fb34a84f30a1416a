/*
 * Lists and removes the downloaded lessons of one course, found in that course's folder under the
 * base download directory. Lesson rows in the database supply the title, order and download
 * status. Each lesson subdirectory gives one entry with its size in megabytes formatted to two
 * decimals, and the entry is kept only if its row is marked COMPLETED. Removal looks up the
 * lesson's course to locate the folder, then deletes the folder and the lesson's download data.
 */
package com.drabeza.learning.core.data.clearcontent.repository.lesson

import com.drabeza.learning.core.course.download.repository.DownloadedLesson
import com.drabeza.learning.core.course.download.repository.DownloadedLessonsRepository
import com.drabeza.learning.core.data.course.database.table.DataCourseLessonEntity
import com.drabeza.learning.core.domain.coursedownload.model.DownloadStatus
import com.drabeza.learning.core.input.bytesToMegabytes
import com.drabeza.learning.core.input.calculateDirectorySize
import com.drabeza.learning.core.input.deleteDirectoryAndContents

import java.io.File

import rx.Observable

class ClearContentDataLessonRepository(val baseDownloadDirectory: File) : DownloadedLessonsRepository {

    override fun fetchDownloadedLessons(courseId: String): Observable<DownloadedLesson> {
        val courseDirectory = File(baseDownloadDirectory, courseId)
        return Observable.fromCallable {
            // Subdirectory names are treated as lesson ids, and a null listing becomes an empty
            // list.
            courseDirectory.list { file, name -> File(file, name).isDirectory }.orEmpty()
                    .map { downloadedLessonId ->
                        val lessonSize = bytesToMegabytes(File(courseDirectory, downloadedLessonId).calculateDirectorySize())
                        val entity = DataCourseLessonEntity.selectTitleOrderAndLessonId(downloadedLessonId)
                        // String.format uses the default locale, so a size of 1.5 MB may appear as
                        // 1.50 or as 1,50.
                        DownloadedLesson(
                                id = entity?.lessonId ?: "",
                                order = entity?.order ?: 0,
                                title = entity?.title ?: "",
                                sizeInMegaBytes = String.format("%.2f", lessonSize)
                        )
                    }
                    .filter {
                        val entity = DataCourseLessonEntity.selectEntityByLessonId(it.id)
                        entity != null && DownloadStatus.COMPLETED.name == entity.downloadStatus
                    }
        }
                .flatMap { Observable.from(it) }
    }


    override fun removeDownloadedLesson(lessonId: String): Observable<Boolean> =
            Observable.fromCallable {
                val courseId = DataCourseLessonEntity.selectCourseIdByLessonId(lessonId)
                // An unknown lesson yields false and changes neither the disk nor the database.
                if (courseId == null) {
                    false
                } else {
                    File(File(baseDownloadDirectory, courseId), lessonId).deleteDirectoryAndContents()
                    DataCourseLessonEntity.deleteDownloadDataForLessonId(lessonId)
                    true
                }
            }
}
