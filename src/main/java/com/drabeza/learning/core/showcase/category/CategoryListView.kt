/*
 * These are the callbacks the presenter drives: set up the list, show or hide loading, report
 * errors and show results.
 */
package com.drabeza.learning.core.showcase.category

import com.drabeza.learning.core.category.Category

interface CategoryListView {

    fun setupRecycler()

    fun showLoading()

    fun hideLoading()

    fun showError()

    fun showCategories(categories: ArrayList<Category>?)

}
