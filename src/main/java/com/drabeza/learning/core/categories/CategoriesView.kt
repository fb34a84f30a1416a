/*
 * Declares the screen operations the presenter drives: loading and saving indicators, enabling
 * save, listing categories and showing errors.
 */
package com.drabeza.learning.core.categories

import com.drabeza.learning.core.interests.model.InterestsCategory

interface CategoriesView {
    fun showSaveError()
    fun enableSave()
    fun disableSave()
    fun showSavingState()
    fun clearErrors()
    fun showLoadError()
    fun showUserCategories(allCategories: List<InterestsCategory>)
    fun hideLoading()
    fun initialize()
    fun showLoading()
    fun showSaveSuccess()
}
