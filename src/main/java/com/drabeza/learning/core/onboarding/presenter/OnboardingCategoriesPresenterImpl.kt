/*
 * Tracks which onboarding categories the user picks and saves them. onActivityCreated starts the
 * category stream, and OnboardingCategoriesSubscriber pushes each category into the view. Each
 * toggle moves a counter and edits a list. The next button is enabled once MIN_SELECTED_CATEGORIES
 * is reached. saveCategories sends the chosen ids through AddCategoriesUseCase, whose subscriber
 * navigates or shows an error.
 */
package com.drabeza.learning.core.onboarding.presenter

import android.os.Bundle
import com.drabeza.learning.core.onboarding.categories.AddCategoriesUseCase
import com.drabeza.learning.core.onboarding.categories.data.OnboardingCategory
import com.drabeza.learning.core.onboarding.categories.subscriber.OnboardingCategoriesUseCase
import com.drabeza.learning.core.onboarding.OnboardingCategoriesPresenter
import com.drabeza.learning.core.onboarding.OnboardingCategoriesView
import com.drabeza.learning.core.presentation.onboarding.subscriber.AddCategoriesSubscriber
import com.drabeza.learning.core.presentation.onboarding.subscriber.OnboardingCategoriesSubscriber
import com.drabeza.learning.core.presenter.BasePresenter2

class OnboardingCategoriesPresenterImpl(
    private val view: OnboardingCategoriesView,
    private val interactor: OnboardingCategoriesUseCase,
    private val addCategoriesInteractor: AddCategoriesUseCase,
    private val courseIdFromDeeplink: String
) : BasePresenter2(), OnboardingCategoriesPresenter {

    /**
     * Moves by exactly one on every toggle, regardless of what the list holds. Only this counter
     * decides the next button.
     */
    private var selectedCount: Int = 0
    private val selectedCategories: MutableList<OnboardingCategory> = mutableListOf()

    override fun onCategorySelected(onboardingCategory: OnboardingCategory, selected: Boolean) {
        // Example: with 2 picked, one more selection gives 3 and enables next; deselecting one
        // gives 2 and disables it again.
        selectedCount = if (selected) selectedCount + 1 else selectedCount - 1
        updateSelectedCategories(onboardingCategory, selected)
        updateNextButton()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        view.initialize()
        view.showLoading()

        // The subscription joins those held by BasePresenter2. Loading stays visible until the
        // subscriber sees completion or an error.
        subscriptions.add(interactor.subscribe(OnboardingCategoriesSubscriber(view)))
    }

    override fun saveCategories() {
        view.showLoading()
        // Only ids are sent, in the order the categories were selected. AddCategoriesSubscriber
        // hides the loading indicator.
        subscriptions.add(addCategoriesInteractor.execute(
                selectedCategories.map { it.id }, AddCategoriesSubscriber(view, courseIdFromDeeplink)))
    }

    private fun updateNextButton() {
        if (selectedCount >= MIN_SELECTED_CATEGORIES) {
            view.enableNextButton()
        } else {
            view.disableNextButton()
        }
    }

    private fun updateSelectedCategories(onboardingCategory: OnboardingCategory, selected: Boolean) {
        if (selected) {
            selectedCategories.add(onboardingCategory)
        } else {
            // remove drops the first equal element. Removing a category that is not in the list
            // leaves the list unchanged.
            selectedCategories.remove(onboardingCategory)
        }
    }

    private companion object {
        // Number of categories that must be selected before the user may go on
        const val MIN_SELECTED_CATEGORIES = 3
    }
}
