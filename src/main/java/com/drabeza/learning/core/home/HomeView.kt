/*
 * Lists the screen operations the showcase presenter drives: setup, content, categories, showcase,
 * loading, retry and error states.
 */
package com.drabeza.learning.core.home

import com.drabeza.learning.core.category.Category

interface HomeView {
    fun showContent()

    fun showCategories(categories: List<Category>)

    fun showFeaturedCourses()

    fun showEmptyState()

    fun showShowcase(categoryShowcase: List<Category>)

    fun hideLoading()

    fun showRetry()

    fun showErrorLayout()

    fun initialize()
}
