/*
 * Forwards the mapped category list, completion and errors from the Rx request to the presenter's
 * view on the main thread.
 */
package com.drabeza.learning.core.showcase.category

import com.drabeza.learning.core.category.Category
import rx.Subscriber

class CategoryListSubscriber(
    private val presenter: CategoryListPresenterImpl
) : Subscriber<List<Category>>() {

    override fun onNext(data: List<Category>?) {
        presenter.view.showCategories(data?.toMutableList() as ArrayList<Category>)
    }

    override fun onCompleted() {
        presenter.view.hideLoading()
    }

    override fun onError(e: Throwable?) {
        presenter.view.showError()
    }
}
