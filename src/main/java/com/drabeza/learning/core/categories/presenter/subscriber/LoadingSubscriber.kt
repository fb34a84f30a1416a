/*
 * Turns the save result into a presenter callback. Only a non-null true counts as success; false,
 * null or an error all report a save failure, and completion does nothing.
 */
package com.drabeza.learning.core.categories.presenter.subscriber

import com.drabeza.learning.core.categories.CategoriesPresenter
import rx.Observer

class LoadingSubscriber(private val presenter: CategoriesPresenter) : Observer<Boolean> {

    override fun onNext(model: Boolean?) {

        if (model != null && model) {
            this.presenter.onSaveSuccess()
        } else {
            this.presenter.onSaveError()
        }
    }

    override fun onError(e: Throwable?) {
        this.presenter.onSaveError()
    }

    override fun onCompleted() {}
}
