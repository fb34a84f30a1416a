/*
 * Fetches a further page of finished courses after a cursor and pushes each course to a
 * caller-supplied subscriber, spaced by a 200 ms interval. Unlike a use-case observable, it
 * subscribes at once and returns the live Subscription.
 */
package com.drabeza.learning.core.course.finished

import com.drabeza.learning.core.mycourses.repository.MyCourse
import com.drabeza.learning.core.mycourses.repository.MyCoursesRepository
import rx.Observable
import rx.Scheduler
import rx.Subscriber
import rx.Subscription
import java.util.concurrent.TimeUnit

class MyFinishedCoursesPager(
        private val repository: MyCoursesRepository,
        private val subscribeScheduler: Scheduler,
        private val observeScheduler: Scheduler
) {
  fun loadMore(cursor: String, subscriber: Subscriber<MyCourse>): Subscription {
    val obs = repository
            .loadMoreCompletedCourses(cursor)
            .map(MoreCourseToListMapper)
            .flatMap(MoreCourseListToObservable)

    // Unsubscribing the returned Subscription stops both the page request and the interval.
    // Subscription runs on subscribeScheduler, and items reach the subscriber on observeScheduler.
    return Observable.zip(obs, Observable.interval(200, TimeUnit.MILLISECONDS), MoreCourseIntervalCombiner)
            .observeOn(observeScheduler)
            .subscribeOn(subscribeScheduler)
            .subscribe(subscriber)
  }
}
