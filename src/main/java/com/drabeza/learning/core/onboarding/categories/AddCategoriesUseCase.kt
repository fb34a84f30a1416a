/*
 * Sends the chosen category ids to the repository and maps each result to a Boolean success flag
 * through CategoryAddResultMapper. The request runs on subscribeScheduler and reaches the observer
 * on observeScheduler. The caller holds the returned Subscription, and unsubscribing it stops
 * delivery.
 */
package com.drabeza.learning.core.onboarding.categories

import com.drabeza.learning.core.onboarding.categories.data.CategoriesRepository
import rx.Observer
import rx.Scheduler
import rx.Subscription

class AddCategoriesUseCase(private val repository: CategoriesRepository,
                           private val subscribeScheduler: Scheduler,
                           private val observeScheduler: Scheduler) {


    fun execute(categoriesIds: List<String>, observer: Observer<Boolean>): Subscription {

        return repository.addCategoriesToUser(categoriesIds)
                .map(CategoryAddResultMapper)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(observer)

    }

}
