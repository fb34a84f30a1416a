/*
 * Callback contract through which loaded course pages, loaded category pages and a per-category
 * failure are reported back to the presenter.
 */
package com.drabeza.learning.core.category.callback

import com.drabeza.learning.core.category.Category
import com.drabeza.learning.core.courselist.model.CourseList

interface CategoryListCallback {
    fun onCourseListLoaded(categoryId: String, courseList: CourseList)
    fun onCategoriesLoaded(categories: List<Category>)
    fun onCategoryError(categoryId: String)
}
