package com.drabeza.learning.core.showcase.category

import com.drabeza.learning.core.domain.showcase.category.model.Category

interface CategoryListView {

    fun setupRecycler()

    fun showLoading()

    fun hideLoading()

    fun showError()

    /**
     * Null is allowed; the fragment then changes nothing.
     */
    fun showCategories(categories: ArrayList<Category>?)

}
