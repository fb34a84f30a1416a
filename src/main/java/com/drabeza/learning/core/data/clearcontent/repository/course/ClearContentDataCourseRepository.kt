/*
 * Lists and removes downloaded courses by combining the subdirectories of a downloads folder with
 * course and lesson rows from the database. Each subdirectory name is treated as a course id. The
 * title, banner and completed-lesson count for that id come from the tables, and courses with no
 * completed lesson are dropped. Removal deletes the course folder first, then clears the download
 * data for each lesson stored for that course.
 */
package com.drabeza.learning.core.data.clearcontent.repository.course

import com.drabeza.learning.core.course.download.repository.DownloadedCourse
import com.drabeza.learning.core.course.download.repository.DownloadedCoursesRepository
import com.drabeza.learning.core.data.course.database.table.DataCourseEntity
import com.drabeza.learning.core.data.course.database.table.DataCourseLessonEntity
import com.drabeza.learning.core.domain.coursedownload.model.DownloadStatus
import com.drabeza.learning.core.input.deleteDirectoryAndContents

import java.io.File

import rx.Observable

class ClearContentDataCourseRepository(val downloadedCoursesDirectory: File) : DownloadedCoursesRepository {

    override fun fetchDownloadedCourses(): Observable<DownloadedCourse> =
            Observable.fromCallable {
                // File.list returns null when the directory is missing or cannot be read, and
                // orEmpty turns that case into an empty course list.
                val courseIdsWithDownloadedLessons = downloadedCoursesDirectory.list { file, name ->
                    File(file, name).isDirectory
                }.orEmpty()
                        .map { downloadedCourseId ->
                            val entityTitleAndBanner = DataCourseEntity.selectTitleAndBannerUrl(downloadedCourseId)
                            // Counts only lessons whose status string equals COMPLETED's name, and
                            // a null lesson list counts as 0.
                            val downloadedLessons = DataCourseLessonEntity.fetchLessonsByCourseId(downloadedCourseId)
                                    ?.filter { DownloadStatus.COMPLETED.name == it.downloadStatus }
                                    ?.size
                                    ?: 0
                            // A missing course row gives an empty title and image URL instead of
                            // dropping the course.
                            DownloadedCourse(
                                    id = downloadedCourseId,
                                    title = entityTitleAndBanner?.title ?: "",
                                    downloadedLessonsCount = downloadedLessons,
                                    imageUrl = entityTitleAndBanner?.bannerUrl ?: ""
                            )
                        }
                courseIdsWithDownloadedLessons
                        .filter { downloadedCourse ->
                            downloadedCourse.downloadedLessonsCount > 0
                        }

            }
                    .flatMap { Observable.from(it) }
                    .filter { it.downloadedLessonsCount > 0 }

    /**
     * Emits true once both steps finish, and an exception thrown by either step reaches the
     * subscriber as an error instead.
     */
    override fun removeDownloadedCourse(courseId: String): Observable<Boolean> =
            Observable.fromCallable {
                File(downloadedCoursesDirectory, courseId).deleteDirectoryAndContents()

                val lessons = DataCourseLessonEntity.fetchLessonsByCourseId(courseId)
                lessons?.forEach {
                    DataCourseLessonEntity.deleteDownloadDataForLessonId(it.lessonId)
                }

                true
            }
}
