/*
 * Fetches categories from the category service on the schedulers given to the base use case, using
 * a limit and a text query that callers store beforehand. The setters only save values, and each
 * buildObservable call reads whatever is current at that moment.
 */
package com.drabeza.learning.core.categories.usecase

import com.drabeza.learning.core.category.Category
import com.drabeza.learning.core.category.CategoryService
import com.drabeza.learning.core.database.BaseUseCase
import rx.Observable
import rx.Scheduler

class CategoriesUseCase(
        private val repository: CategoryService,
        showcaseSubscribeScheduler: Scheduler,
        showcaseObserveScheduler: Scheduler
) : BaseUseCase<List<Category>>(showcaseSubscribeScheduler, showcaseObserveScheduler) {

    private val defaultLimit = 1337
    private var limit = 3
    private var query : String? = null

    override fun buildObservable(): Observable<List<Category>> {
        return repository.fetchCategories(limit, query)
    }

    fun setQuery(query: String?) {
        this.query = query
    }

    fun setLimit(limit : Int?) {
        // A null limit falls back to 1337, not to the starting value of 3.
        this.limit = limit ?: defaultLimit
    }
}
