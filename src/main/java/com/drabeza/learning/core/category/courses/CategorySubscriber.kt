/*
 * Hands each loaded category list to the CategoryListCallback; errors go only to BaseSubscriber's
 * handler and never reach the callback.
 */
package com.drabeza.learning.core.category.courses

import com.drabeza.learning.core.category.Category
import com.drabeza.learning.core.category.callback.CategoryListCallback
import com.drabeza.learning.core.database.BaseSubscriber

class CategorySubscriber(private val presenter: CategoryListCallback) : BaseSubscriber<List<Category>>() {

    override fun onNext(categories: List<Category>) {
        super.onNext(categories)
        presenter.onCategoriesLoaded(categories)
    }

    override fun onError(e: Throwable?) {
        super.onError(e)

    }
}
