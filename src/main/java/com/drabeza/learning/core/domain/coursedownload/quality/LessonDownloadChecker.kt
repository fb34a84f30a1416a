/*
 * Keeps only lessons whose every download URL parses, and delivers them to a caller-supplied
 * observer on the given schedulers. allAssetsAvailable checks the video URL chosen by qualityUrl,
 * then each audio, book and exercise URL.
 */
package com.drabeza.learning.core.domain.coursedownload.quality

import com.drabeza.learning.core.domain.coursedownload.model.DownloadLesson
import com.drabeza.learning.core.domain.coursedownload.model.DownloadLesson.DownloadQuality
import okhttp3.HttpUrl
import rx.Observable
import rx.Observer
import rx.Scheduler
import rx.Subscription

/**
 * Emits lessons whose download URLs (video at the selected [DownloadQuality], audio,
 * books, exercises) are all accepted by [HttpUrl.parse].
 */
class LessonDownloadChecker(
    private val subscribeScheduler: Scheduler,
    private val observeScheduler: Scheduler
) {

    /**
     * Lessons are emitted in list order; a lesson failing any check is dropped without notice, and
     * an empty list just completes.
     */
    fun filterAndObserve(
        downloadLessons: List<DownloadLesson>,
        selectedQuality: DownloadQuality,
        observer: Observer<DownloadLesson>
    ): Subscription =
        Observable.from(downloadLessons)
            .filter { allAssetsAvailable(it, selectedQuality) }
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .subscribe(observer)

    /**
     * The && chain stops at the first URL that fails to parse; empty audio, book or exercise lists
     * pass, since all is true on empty.
     */
    private fun allAssetsAvailable(lesson: DownloadLesson, quality: DownloadQuality): Boolean =
        HttpUrl.parse(lesson.qualityUrl(quality)) != null &&
            lesson.lessonAudioList.all { HttpUrl.parse(it.url) != null } &&
            lesson.lessonBookList.all { HttpUrl.parse(it.url) != null } &&
            lesson.lessonExerciseList.all { HttpUrl.parse(it.url) != null }

    /**
     * This may return null, and that value goes unchecked to HttpUrl.parse.
     */
    private fun DownloadLesson.qualityUrl(quality: DownloadQuality): String? = when (quality) {
        DownloadQuality.LOW_QUALITY -> lowQualityDownloadUrl
        DownloadQuality.DEFAULT_QUALITY -> downloadUrl
        DownloadQuality.HIGH_QUALITY -> highQualityDownloadUrl
    }
}
