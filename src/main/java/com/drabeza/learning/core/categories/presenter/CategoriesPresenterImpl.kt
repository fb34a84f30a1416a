/*
 * Runs the category selection screen. On creation it streams every available category into
 * allCategories. When that stream completes, it loads the user's own categories and marks them
 * selected. Toggles keep selectedCategories up to date and only allow saving at three or more
 * selections. Saving sends the selected ids, and LoadingSubscriber reports the result back through
 * onSaveSuccess or onSaveError.
 */
package com.drabeza.learning.core.categories.presenter

import android.os.Bundle
import com.drabeza.learning.core.interests.model.InterestsCategory
import com.drabeza.learning.core.onboarding.categories.AddCategoriesUseCase
import com.drabeza.learning.core.onboarding.categories.subscriber.OnboardingCategoriesUseCase
import com.drabeza.learning.core.categories.usecase.CategoriesUseCase
import com.drabeza.learning.core.analytics.events.CategoryTypeEvent
import com.drabeza.learning.core.analytics.events2.AnalyticsEventFactory
import com.drabeza.learning.core.presenter.BasePresenter2
import com.drabeza.learning.core.categories.CategoriesPresenter
import com.drabeza.learning.core.categories.CategoriesView
import com.drabeza.learning.core.categories.presenter.subscriber.AddCategorySubscriber
import com.drabeza.learning.core.categories.presenter.subscriber.LoadingSubscriber
import com.drabeza.learning.core.categories.presenter.subscriber.UserCategoriesSubscriber

class CategoriesPresenterImpl(private val view: CategoriesView, private val listAllCategoriesInteractor: OnboardingCategoriesUseCase, private val addCategoriesInteractor: AddCategoriesUseCase, private val listUserCategoriesInteractor: CategoriesUseCase) : BasePresenter2(), CategoriesPresenter {

    /**
     * Every available category in arrival order; these same instances are passed to the view by
     * setUserCategories.
     */
    private val allCategories = linkedSetOf<InterestsCategory>()
    /**
     * The categories the user has chosen; its size decides whether save is enabled and whether
     * saveCategories acts at all.
     */
    private val selectedCategories = linkedSetOf<InterestsCategory>()

    private companion object {}

    override fun onSaveError() {
        this.view.hideLoading()
        this.view.showSaveError()
    }

    /**
     * With fewer than three selections it returns without calling the view or the interactor.
     * Otherwise it sends only the ids, in insertion order.
     */
    override fun saveCategories() {

        // At least three categories must be selected before saving
        if (this.selectedCategories.size >= 3) {

            this.view.showLoading()
            this.view.showSavingState()

            this.subscriptions.add(this.addCategoriesInteractor.execute(this.selectedCategories.map {
                it.id
            }, LoadingSubscriber(this)))
        }
    }

    override fun onCategoriesLoadError() {
        this.view.hideLoading()
        this.view.showLoadError()
    }

    /**
     * Called once the full list has completed, so allCategories is already filled when
     * setUserCategories looks for matches.
     */
    override fun loadUserCategories() {
        this.listUserCategoriesInteractor.setLimit(null)
        this.subscriptions.add(this.listUserCategoriesInteractor.subscribe(UserCategoriesSubscriber(this)))
    }

    override fun onCategoryToggled(category: InterestsCategory) {

        this.view.clearErrors()

        if (category.selected) {

            this.selectedCategories.add(category)

            CategoryTypeEvent(category.name, AnalyticsEventFactory.ToggleStatus.Enabled).sendEvent()

        } else {

            // Matches by id rather than by instance, because stored entries may be copies made in
            // setUserCategories; an unknown id is ignored and sends no event.
            val localCategory = this.selectedCategories.firstOrNull {
                it.id == category.id
            }

            if (localCategory != null) {
                this.selectedCategories.remove(localCategory)

                CategoryTypeEvent(localCategory.name, AnalyticsEventFactory.ToggleStatus.Disabled).sendEvent()
            }
        }

        // Example: with two selected, turning a third on gives size 3 and enables save; turning it
        // off again gives 2 and disables it.
        if (this.selectedCategories.size >= 3) {
            this.view.enableSave()
        } else {
            this.view.disableSave()
        }
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)

        this.view.initialize()
        this.view.showLoading()

        this.listAllCategoriesInteractor.enabled = false

        this.subscriptions.add(this.listAllCategoriesInteractor.subscribe(AddCategorySubscriber(this)))
    }

    override fun onSaveSuccess() {

        this.view.hideLoading()
        this.view.showSaveSuccess()
    }

    override fun onUserCategoriesLoadError() {
        this.view.hideLoading()
        this.view.showLoadError()
    }

    override fun addCategory(category: InterestsCategory) {
        this.allCategories.add(category)
    }

    /**
     * Stores each user category as a selected copy and flags the matching allCategories entry, so
     * the list given to the view carries the selection. A user category missing from allCategories
     * still counts as selected but is not shown.
     */
    override fun setUserCategories(userCategories: List<InterestsCategory>) {

        for (category in userCategories) {

            val clone = category.copy()
            clone.selected = true

            this.selectedCategories.add(clone)

            val local = this.allCategories.firstOrNull {
                it.id == category.id
            }

            if (local != null) {
                local.selected = true
            }
        }

        // Loading stays visible from onActivityCreated until here, or until either load fails.
        this.view.showUserCategories(this.allCategories.toList())
        this.view.hideLoading()
    }
}
