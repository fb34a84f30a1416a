/*
 * Emits onboarding categories one at a time. Each repository response is mapped to a list,
 * optionally sent back to the repository as the user's categories, and then flattened into single
 * items. Persisting is checked per response, so enabled must be set before a response arrives for
 * it to apply to that response.
 */
package com.drabeza.learning.core.onboarding.categories.subscriber

import android.util.Log
import com.drabeza.learning.core.data.onboardingcategories.model.DataAddCategory
import com.drabeza.learning.core.database.BaseUseCase
import com.drabeza.learning.core.onboarding.categories.data.CategoriesRepository
import com.drabeza.learning.core.onboarding.categories.data.CategoryDataMapper
import com.drabeza.learning.core.onboarding.categories.data.OnboardingCategory
import rx.Observable
import rx.Scheduler
import rx.schedulers.Schedulers

class OnboardingCategoriesUseCase(private val repository: CategoriesRepository,
                                  subscribeScheduler: Scheduler,
                                  observeScheduler: Scheduler)
    : BaseUseCase<OnboardingCategory>(subscribeScheduler, observeScheduler) {



    private val tag = OnboardingCategoriesUseCase::class.java.simpleName

    /**
     * When true, each mapped list is also saved to the user as a side effect, and errors from that
     * save never reach this stream's subscribers.
     */
    var enabled: Boolean = false

    override fun buildObservable(): Observable<OnboardingCategory> {
        return repository.fetchOnboardingCategories()
                .map { CategoryDataMapper.mapCategories(it) }
                .doOnNext { if (enabled) persistCategories(it) }
                .flatMap { Observable.from(it) }
                .filter { it != null }
    }

    /**
     * Fires one add request for all ids on new threads and discards the returned Subscription, so
     * the outer stream neither waits for the request nor cancels it.
     */
    private fun persistCategories(onboardingCategories: List<OnboardingCategory>) {
        // the results are not mapped, only logged
        repository.addCategoriesToUser(onboardingCategories.map { it.id })
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe({ logCategoryAdded(it) }, { logSaveError(it) })
    }

    private fun logSaveError(exception: Throwable) {
        Log.e(tag, "Error saving all categories to user", exception)
    }

    private fun logCategoryAdded(addCategory: DataAddCategory?) {
        Log.i(tag, "Categories added to user: $addCategory")
    }


}
