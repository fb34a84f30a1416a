/*
 * Reports a book as seen and hands the progress value parsed from the response to the caller's
 * observer, working and delivering on the injected schedulers.
 */
package com.drabeza.learning.core.book.usecase

import com.drabeza.learning.core.book.repository.BookSeenRepository
import rx.Observer
import rx.Scheduler
import rx.Subscription

class BookSeenPusher(
    private val repository: BookSeenRepository,
    private val subscribeScheduler: Scheduler,
    private val observeScheduler: Scheduler
) {

    /**
     * The caller keeps the returned Subscription to stop delivery.
     */
    fun subscribeSeen(bookId: String, observer: Observer<Int>): Subscription =
        repository.pushBookSeen(bookId)
            .map(ViewedAssetMapper)
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .subscribe(observer)
}
