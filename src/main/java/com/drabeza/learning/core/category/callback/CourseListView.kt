/*
 * Screen operations the category presenter drives: a loading state, rendering categories and their
 * courses, opening a course or category, and an error layout.
 */
package com.drabeza.learning.core.category.callback

import com.drabeza.learning.core.category.CategoryCourse
import com.drabeza.learning.core.category.model.ShowcaseCategory

/**
 * View interface for showing course lists
 */
interface CourseListView {

    fun showLoading()

    /**
     * categoryId is nullable, so a course can be opened without a category context.
     */
    fun openCourse(course: CategoryCourse, categoryId: String?)

    fun showCategory(category: ShowcaseCategory)

    fun showCoursesForCategory(categoryId: String, courses: List<CategoryCourse>)

    fun showCategories(categories: List<ShowcaseCategory>)

    fun showErrorLayout()

}
