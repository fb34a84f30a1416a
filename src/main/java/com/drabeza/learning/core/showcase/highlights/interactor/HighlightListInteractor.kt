/*
 * Supplies the highlight list use case: the base use case gets both schedulers, and the stream is
 * the repository's highlights fetched with a fixed limit.
 */
package com.drabeza.learning.core.showcase.highlights.interactor

import com.drabeza.learning.core.data.showcase.highlights.repository.HighlightDataRepository
import com.drabeza.learning.core.database.BaseUseCase
import com.drabeza.learning.core.domain.showcase.base.model.highlights.HighlightItem
import rx.Observable
import rx.Scheduler

class HighlightListInteractor(private val repository: HighlightDataRepository, highlightSubscribeScheduler: Scheduler,
                              highlightObserveScheduler: Scheduler) :
    BaseUseCase<List<HighlightItem>>(highlightSubscribeScheduler, highlightObserveScheduler) {

    /**
     * Every build passes this same limit of 3 to the repository.
     */
    private val highlightCount = 3

    override fun buildObservable() : Observable<List<HighlightItem>> {
        return repository.fetchHighlights(highlightCount)
    }
}
