/*
 * Turns the outcome of a categories fetch into one view call. On completion with a deep-link
 * target, it goes to category selection if no non-empty list arrived, and to that category
 * otherwise. Any error shows the error state.
 */
package com.drabeza.learning.core.home.categories.presenter

import com.drabeza.learning.core.category.Category
import kotlin.jvm.internal.Ref
import rx.Subscriber

class CategoriesSubscriber internal constructor(private val presenter: CategoriesPresenter,
                                   private val hasCategories: Ref.BooleanRef, private val deepLinkTarget: String?) : Subscriber<List<Category>>() {

    /**
     * Only ever sets the flag to true, so one non-empty list among several is enough.
     */
    override fun onNext(categories: List<Category>) {
        if (categories.isNotEmpty()) {
            hasCategories.element = true
        }
    }

    override fun onCompleted() {
        when {
            deepLinkTarget != null && !hasCategories.element ->
                presenter.view.navigateToCategoriesSelection(deepLinkTarget)

            deepLinkTarget != null -> presenter.view.navigateToCategory(deepLinkTarget)

            hasCategories.element -> presenter.view.showError()

            else -> presenter.view.navigateToCategoriesSelection()
        }
    }

    override fun onError(throwable: Throwable) {
        presenter.view.showError()
    }
}
