/*
 * Declares the call the category list fragment uses to start loading.
 */
package com.drabeza.learning.core.showcase.category

import com.drabeza.learning.core.category.Category
import com.drabeza.learning.core.view.Presenter

interface CategoryListPresenter : Presenter {

    fun loadCategories(categories: ArrayList<Category>?)

}
