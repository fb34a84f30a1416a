/*
 * Fetches the next page of unfinished courses after a cursor, maps it to MyCourse objects, splits
 * the list into single emissions and paces them, delivering to the given subscriber on the observe
 * scheduler.
 */
package com.drabeza.learning.core.mycourses.usecase

import com.drabeza.learning.core.mycourses.repository.MyCourse
import com.drabeza.learning.core.mycourses.repository.MyCoursesRepository
import rx.Observable
import rx.Scheduler
import rx.Subscriber
import rx.Subscription
import java.util.concurrent.TimeUnit

class LoadMoreCoursesUseCase(
    private val repository: MyCoursesRepository,
    private val subscribeScheduler: Scheduler,
    private val observeScheduler: Scheduler
) {

    fun loadMore(
        cursor: String,
        subscriber: Subscriber<MyCourse>
    ): Subscription {
        // Zipping with an interval emits the courses one by one, 200 ms apart
        return Observable.zip(
            repository.loadMoreUncompletedCourses(cursor)
                .map(LoadMoreCoursesMapper)
                .flatMap(LoadMoreListToObservable),
            Observable.interval(200, TimeUnit.MILLISECONDS),
            LoadMoreCourseZipper
        )
            .observeOn(observeScheduler)
            .subscribeOn(subscribeScheduler)
            .subscribe(subscriber)
    }
}
