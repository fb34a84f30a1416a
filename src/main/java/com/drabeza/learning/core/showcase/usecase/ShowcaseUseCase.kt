/*
 * Fetches a showcase from the repository on the schedulers given to the base use case. It always
 * passes the fixed value 3 and has no setters, so every build makes the same request.
 */
package com.drabeza.learning.core.showcase.usecase

import com.drabeza.learning.core.data.showcase.base.repository.ShowcaseDataRepository
import com.drabeza.learning.core.database.BaseUseCase
import com.drabeza.learning.core.showcase.model.Showcase
import rx.Observable
import rx.Scheduler

class ShowcaseUseCase(
        private val repository: ShowcaseDataRepository,
        showcaseSubscribeScheduler: Scheduler,
        showcaseObserveScheduler: Scheduler
) : BaseUseCase<Showcase>(showcaseSubscribeScheduler, showcaseObserveScheduler) {

    private val limit = 3

    override fun buildObservable(): Observable<Showcase> {
        return repository.fetchShowcase(limit)
    }
}
