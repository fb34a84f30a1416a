/*
 * When the deep-link course id stream fails, still fetches categories, but with no deep-link
 * target.
 */
package com.drabeza.learning.core.home.categories.presenter

import rx.functions.Action1

internal class ErrorAction(private val presenter: CategoriesPresenter) : Action1<Throwable> {
    override fun call(throwable: Throwable) {
        presenter.fetchCategories(null)
    }
}
