/*
 * Streams a course's downloaded lessons to an observer at one lesson per 200 ms, using the given
 * schedulers.
 */
package com.drabeza.learning.core.course.download.usecase

import com.drabeza.learning.core.course.download.repository.DownloadedLesson
import com.drabeza.learning.core.course.download.repository.DownloadedLessonsRepository
import rx.Observable
import rx.Observer
import rx.Scheduler
import rx.Subscription
import java.util.concurrent.TimeUnit

/**
 * The schedulers are held for each call to subscribeToLessons rather than applied once.
 */
class DownloadedLessonsSubscriber(
    private val repository: DownloadedLessonsRepository,
    private val subscribeScheduler: Scheduler,
    private val observeScheduler: Scheduler
) {

    /**
     * zip pairs the nth lesson with the nth interval tick, so lessons reach the observer no faster
     * than every 200 ms. LessonTickCombiner returns only the lesson. Unsubscribing the returned
     * Subscription stops both the repository stream and the interval.
     */
    fun subscribeToLessons(courseId: String, subscriber: Observer<DownloadedLesson>): Subscription =
            Observable.zip(
                    repository.fetchDownloadedLessons(courseId),
                    Observable.interval(200, TimeUnit.MILLISECONDS),
                    LessonTickCombiner)
                    .observeOn(observeScheduler)
                    .subscribeOn(subscribeScheduler)
                    .subscribe(subscriber)

}
