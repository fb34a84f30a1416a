package com.drabeza.learning.core.domain.coursedownload.quality

import com.drabeza.learning.core.download.presentation.CourseDownloadView
import com.drabeza.learning.core.domain.coursedownload.model.ContentUrl
import com.drabeza.learning.core.domain.coursedownload.model.ContentUrls
import com.drabeza.learning.core.domain.coursedownload.model.DownloadLesson
import com.drabeza.learning.core.domain.coursedownload.model.DownloadLesson.DownloadQuality
import com.drabeza.learning.core.domain.coursedownload.model.LessonType

/**
 * Builds the list of files to download for each lesson and hands it to the view.
 */
class DownloadPlanPresenter(
    private val view: CourseDownloadView,
    private val baseDirs: Map<String, String>,
    private val fileExtensions: Map<String, String>
) {

    /**
     * Creates, per lesson, the video entry at the selected quality followed by the
     * audio, book and exercise entries, and passes the result to the view.
     *
     * @param downloadLessons The lessons to download.
     * @param courseId         The id of the course.
     * @param selectedQuality  The video quality to download.
     */
    fun buildRequests(
        downloadLessons: List<DownloadLesson>,
        courseId: String,
        selectedQuality: DownloadQuality
    ) {
        // Every key in LessonType used below must be in baseDirs and fileExtensions, or `!!`
        // throws. An empty list reaches the view as an empty list.
        val contentUrlsList = downloadLessons.map { downloadLesson ->
            val audioContentUrls = downloadLesson.lessonAudioList.map {
                ContentUrl(
                    id = it.id,
                    baseFolder = baseDirs[LessonType.AUDIO.name]!!,
                    extension = fileExtensions[LessonType.AUDIO.name]!!,
                    downloadUrl = it.url,
                    type = LessonType.AUDIO.name
                )
            }
            val bookContentUrls = downloadLesson.lessonBookList.map {
                ContentUrl(
                    id = it.id,
                    baseFolder = baseDirs[LessonType.BOOK.name]!!,
                    extension = fileExtensions[LessonType.BOOK.name]!!,
                    downloadUrl = it.url,
                    type = LessonType.BOOK.name
                )
            }
            val exerciseContentUrls = downloadLesson.lessonExerciseList.map {
                ContentUrl(
                    id = it.id,
                    baseFolder = baseDirs[LessonType.EXERCISE.name]!!,
                    extension = fileExtensions[LessonType.EXERCISE.name]!!,
                    downloadUrl = it.url,
                    type = LessonType.EXERCISE.name
                )
            }
            // Video always comes first, then audio, book and exercise entries in list order. For
            // example, 2 audios, 1 book and no exercises give 4 entries: video, audio, audio,
            // book.
            val contentUrls = mutableListOf<ContentUrl>()
            // The video entry reuses the lesson id, while the other entries keep their own item
            // ids.
            contentUrls.add(
                ContentUrl(
                    id = downloadLesson.id,
                    baseFolder = baseDirs[LessonType.VIDEO.name]!!,
                    extension = fileExtensions[LessonType.VIDEO.name]!!,
                    downloadUrl = downloadLesson.qualityUrl(selectedQuality),
                    type = LessonType.VIDEO.name
                )
            )
            contentUrls.addAll(audioContentUrls)
            contentUrls.addAll(bookContentUrls)
            contentUrls.addAll(exerciseContentUrls)
            ContentUrls(downloadLesson.id, courseId, contentUrls)
        }
        view.showLessonSizes(contentUrlsList)
    }

    /**
     * Every DownloadQuality value needs a branch here, so adding a value fails compilation until
     * it is mapped.
     */
    private fun DownloadLesson.qualityUrl(quality: DownloadQuality): String = when (quality) {
        DownloadQuality.LOW_QUALITY -> lowQualityDownloadUrl
        DownloadQuality.DEFAULT_QUALITY -> downloadUrl
        DownloadQuality.HIGH_QUALITY -> highQualityDownloadUrl
    }
}
