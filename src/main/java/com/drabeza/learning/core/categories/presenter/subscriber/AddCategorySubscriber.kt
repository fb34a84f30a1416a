/*
 * Feeds the full category list into the presenter, converting each OnboardingCategory to an
 * InterestsCategory. Completion starts loading the user's categories. An error reports a load
 * failure, and the user's categories are then never requested.
 */
package com.drabeza.learning.core.categories.presenter.subscriber

import com.drabeza.learning.core.database.BaseSubscriber
import com.drabeza.learning.core.interests.model.InterestsCategory
import com.drabeza.learning.core.onboarding.categories.data.OnboardingCategory
import com.drabeza.learning.core.categories.CategoriesPresenter

class AddCategorySubscriber(private val presenter: CategoriesPresenter) : BaseSubscriber<OnboardingCategory>() {

    override fun onNext(category: OnboardingCategory) {
        this.presenter.addCategory(InterestsCategory(category.id, category.name, category.bannerUrl))
    }

    override fun onCompleted() {
        this.presenter.loadUserCategories()
    }

    override fun onError(e: Throwable?) {
        this.presenter.onCategoriesLoadError()
    }
}
