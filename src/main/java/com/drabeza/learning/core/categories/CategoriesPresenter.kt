/*
 * Declares what the category selection screen's presenter must do: handle user actions such as
 * toggling and saving, and take the load and save results that the subscribers report back.
 */
package com.drabeza.learning.core.categories

import com.drabeza.learning.core.interests.model.InterestsCategory
import com.drabeza.learning.core.view.Presenter

interface CategoriesPresenter : Presenter {
    fun onSaveError()
    fun saveCategories()
    fun onCategoriesLoadError()
    fun loadUserCategories()
    fun onCategoryToggled(category: InterestsCategory)
    fun setUserCategories(userCategories: List<InterestsCategory>)
    fun addCategory(category: InterestsCategory)
    fun onSaveSuccess()
    fun onUserCategoriesLoadError()
}
