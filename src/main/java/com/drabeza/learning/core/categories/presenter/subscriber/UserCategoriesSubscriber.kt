/*
 * Converts each emitted list of the user's categories into InterestsCategory values for
 * setUserCategories, or reports a failure through onUserCategoriesLoadError. Each emission adds to
 * the current selection rather than replacing it.
 */
package com.drabeza.learning.core.categories.presenter.subscriber

import com.drabeza.learning.core.database.BaseSubscriber
import com.drabeza.learning.core.interests.model.InterestsCategory
import com.drabeza.learning.core.category.Category
import com.drabeza.learning.core.categories.CategoriesPresenter

class UserCategoriesSubscriber(private val presenter: CategoriesPresenter) : BaseSubscriber<List<Category>>() {

    override fun onNext(userCategories: List<Category>) {
        this.presenter.setUserCategories(userCategories.map {
            InterestsCategory(it.id, it.name, it.bannerUrl)
        })
    }

    override fun onError(e: Throwable?) {
        this.presenter.onUserCategoriesLoadError()
    }
}
