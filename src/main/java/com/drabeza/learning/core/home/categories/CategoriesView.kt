/*
 * Screen operations that the categories presenter and its subscriber drive: showing categories,
 * showing errors, and navigating.
 */
package com.drabeza.learning.core.home.categories

interface CategoriesView {

    fun showCategories(shortCode : String, fromCategorySelected: Boolean)

    fun showEmptyState()

    fun navigateToCategoriesSelection(deepLinkVoucher: String = "")

    fun navigateToCategory(deepLinkCategory: String)

    fun showError()
}
