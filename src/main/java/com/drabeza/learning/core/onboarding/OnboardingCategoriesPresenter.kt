/*
 * Contract for the onboarding categories screen: report each category toggle and save the chosen
 * set.
 */
package com.drabeza.learning.core.onboarding

import com.drabeza.learning.core.onboarding.categories.data.OnboardingCategory
import com.drabeza.learning.core.view.Presenter

interface OnboardingCategoriesPresenter : Presenter {
    fun onCategorySelected(onboardingCategory: OnboardingCategory, selected: Boolean)
    fun saveCategories()
}
