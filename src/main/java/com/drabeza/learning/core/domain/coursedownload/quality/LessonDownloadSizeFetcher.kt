package com.drabeza.learning.core.domain.coursedownload.quality

import com.drabeza.learning.core.domain.coursedownload.model.LessonDownloadSizeFetcher as CourseDownloadRepository
import com.drabeza.learning.core.domain.coursedownload.model.DownloadLesson
import com.drabeza.learning.core.domain.coursedownload.model.DownloadLesson.DownloadQuality
import rx.Observer
import rx.Scheduler
import rx.Subscription

/**
 * Fetches the download sizes for a list of lessons at a given quality level from the
 * repository, on the given schedulers.
 */
class LessonDownloadSizeFetcher(
    private val repository: CourseDownloadRepository,
    private val subscribeScheduler: Scheduler,
    private val observeScheduler: Scheduler
) {

    /**
     * The repository call runs on subscribeScheduler and results arrive on observeScheduler. The
     * caller owns the returned Subscription and stops delivery by unsubscribing.
     */
    fun fetchSizes(
        downloadLessonList: List<DownloadLesson>,
        quality: DownloadQuality,
        subscriber: Observer<List<DownloadLesson>>
    ): Subscription =
        repository.fetchLessonDownloadSizes(downloadLessonList, quality)
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .subscribe(subscriber)
}
