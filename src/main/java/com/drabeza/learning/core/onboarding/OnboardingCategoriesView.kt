/*
 * Callbacks through which the onboarding presenter and its subscribers drive loading, the category
 * list, the next button, errors and navigation.
 */
package com.drabeza.learning.core.onboarding

import com.drabeza.learning.core.onboarding.categories.data.OnboardingCategory

interface OnboardingCategoriesView {
    fun initialize()
    fun showLoading()
    fun showCategory(category: OnboardingCategory)
    fun hideLoading()
    fun disableNextButton()
    fun enableNextButton()
    fun showLoadingError()
    fun showSaveError()
    fun goToCourse(courseId: String)
    fun goToHome()
}
