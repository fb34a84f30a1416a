/*
 * Fetches categories for each course id the deep-link parser emits, using that id as the target.
 */
package com.drabeza.learning.core.home.categories.presenter

import rx.functions.Action1

internal class SearchQueryAction(private val presenter: CategoriesPresenter) : Action1<String> {
    override fun call(courseId: String) {
        presenter.fetchCategories(courseId)
    }
}
