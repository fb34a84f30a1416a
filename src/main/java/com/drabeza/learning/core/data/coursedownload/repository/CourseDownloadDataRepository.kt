/*
 * Estimates how much each lesson will take to download by asking the server for each file's size
 * and reading the content-length response header. fetchLessonDownloadSizes resolves the lesson's
 * main URL for the chosen quality through getLessonDownloadUrlForQuality, then chains requests for
 * the audio, book and exercise entries. Every stage adds header sizes from
 * getSizeFromResponseHeader to a per-lesson total. The total is written to the lesson in megabytes
 * when the chain completes.
 */
package com.drabeza.learning.core.data.coursedownload.repository

import android.util.Log
import com.drabeza.learning.core.data.base.remote.LearningServerAPIBuilder
import com.drabeza.learning.core.domain.coursedownload.model.DownloadLesson
import com.drabeza.learning.core.domain.coursedownload.model.DownloadLesson.DownloadQuality
import com.drabeza.learning.core.domain.coursedownload.model.LessonDownloadSizeFetcher
import com.drabeza.learning.core.input.bytesToMegabytes
import retrofit2.Response
import rx.Observable
import rx.Subscriber

class CourseDownloadDataRepository : LessonDownloadSizeFetcher {

    companion object {
        /**
         * Header name read by getSizeFromResponseHeader.
         */
        const val HEADER_CONTENT_LENGTH = "content-length"
    }

    /**
     * DEFAULT_QUALITY always gives downloadUrl. LOW and HIGH give their own URL unless it is blank
     * (empty or whitespace only), in which case they fall back to downloadUrl. For example,
     * HIGH_QUALITY with a blank highQualityDownloadUrl yields downloadUrl.
     */
    fun getLessonDownloadUrlForQuality(
        downloadLesson: DownloadLesson,
        quality: DownloadQuality
    ): String =
        when (quality) {
            DownloadQuality.DEFAULT_QUALITY ->
                downloadLesson.downloadUrl
            DownloadQuality.LOW_QUALITY ->
                if (!downloadLesson.lowQualityDownloadUrl.isBlank()) downloadLesson.lowQualityDownloadUrl
                else downloadLesson.downloadUrl
            DownloadQuality.HIGH_QUALITY ->
                if (!downloadLesson.highQualityDownloadUrl.isBlank()) downloadLesson.highQualityDownloadUrl
                else downloadLesson.downloadUrl
        }

    /**
     * Gives 0 when the response, its headers or the header is null. For example, a header value of
     * "1048576" gives 1048576, while a value that is not a whole number makes toLong throw
     * NumberFormatException.
     */
    fun getSizeFromResponseHeader(response: Response<Void>?): Long =
        response?.headers()?.get(HEADER_CONTENT_LENGTH)?.toLong() ?: 0L

    override fun fetchLessonDownloadSizes(downloadLessonList: List<DownloadLesson>, quality:
    DownloadQuality): Observable<List<DownloadLesson>> =
            Observable.fromCallable {
                // Built once per call and shared by the requests of every lesson.
                val api = LearningServerAPIBuilder().build()
                for (downloadLesson in downloadLessonList) {
                    // Responses already counted, so each file size is added once
                    val sizeCalculatedResponseList: MutableList<Response<Void>> = ArrayList()
                    // Reset for each lesson and changed from inside the stage lambdas below.
                    var totalSize = 0L
                    // Chain of requests: the main file, then every audio, book and
                    // exercise entry. Each stage counts the responses it receives.
                    api.fetchDownloadFileSize(getLessonDownloadUrlForQuality(downloadLesson,
                            quality))
                            .flatMap { response ->
                                if (!sizeCalculatedResponseList.contains(response)) {
                                    // Counts the main file's size. The list check keeps a response
                                    // from being added twice.
                                    totalSize += getSizeFromResponseHeader(response)
                                    sizeCalculatedResponseList.add(response)
                                }
                                // If there are entries, each size is fetched in list order
                                // (concatMap) and counted in doOnNext. last() forwards only the
                                // final response, which the next stage finds already in the list
                                // and skips. If there are no entries, the incoming response is
                                // passed on and is skipped the same way.
                                if (downloadLesson.lessonAudioList.isNotEmpty())
                                    Observable.from(downloadLesson.lessonAudioList)
                                            .concatMap { api.fetchDownloadFileSize(it.url) }
                                            .doOnNext { totalSize += getSizeFromResponseHeader(it); sizeCalculatedResponseList.add(it) }
                                            .last()
                                else
                                    Observable.just(response)
                            }
                            .flatMap { response ->
                                if (!sizeCalculatedResponseList.contains(response)) {
                                    totalSize += getSizeFromResponseHeader(response)
                                    sizeCalculatedResponseList.add(response)
                                }
                                // Same pattern as the audio stage, applied to book entries.
                                if (downloadLesson.lessonBookList.isNotEmpty())
                                    Observable.from(downloadLesson.lessonBookList)
                                            .concatMap { api.fetchDownloadFileSize(it.url) }
                                            .doOnNext { totalSize += getSizeFromResponseHeader(it); sizeCalculatedResponseList.add(it) }
                                            .last()
                                else
                                    Observable.just(response)
                            }
                            .flatMap { response ->
                                if (!sizeCalculatedResponseList.contains(response)) {
                                    totalSize += getSizeFromResponseHeader(response)
                                    sizeCalculatedResponseList.add(response)
                                }
                                // Same pattern again, applied to exercise entries.
                                if (downloadLesson.lessonExerciseList.isNotEmpty())
                                    Observable.from(downloadLesson.lessonExerciseList)
                                            .concatMap { api.fetchDownloadFileSize(it.url) }
                                            .doOnNext { totalSize += getSizeFromResponseHeader(it); sizeCalculatedResponseList.add(it) }
                                            .last()
                                else
                                    Observable.just(response)
                            }
                            .flatMap { response ->
                                if (!sizeCalculatedResponseList.contains(response)) {
                                    // Last stage only adds a response that no earlier stage
                                    // counted.
                                    totalSize += getSizeFromResponseHeader(response)
                                    sizeCalculatedResponseList.add(response)
                                }
                                Observable.just(response)
                            }
                            .subscribe(object : Subscriber<Response<Void>>() {
                                override fun onCompleted() {
                                    // Converts the byte total with bytesToMegabytes and stores it
                                    // on the lesson object itself, which is an element of the list
                                    // returned below.
                                    downloadLesson.size = bytesToMegabytes(totalSize)
                                }

                                override fun onError(e: Throwable) {
                                    // Failures are only logged, so the lesson's size is left as it
                                    // was.
                                    Log.e("ERROR", "error", e)
                                }

                                // Nothing is done per response, because the stages have already
                                // updated totalSize.
                                override fun onNext(response: Response<Void>) {}
                            })
                }
                // Returns the same list instance that was passed in; sizes are written into its
                // elements by onCompleted.
                downloadLessonList
            }
}
