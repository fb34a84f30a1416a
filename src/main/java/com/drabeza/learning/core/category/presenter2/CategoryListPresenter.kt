/*
 * Coordinates the category screen: pages of categories and per-category pages of courses are
 * requested through two use cases, the results come back through the CategoryListCallback methods
 * via subscribers, and the view is updated from them. A local list accumulates every category
 * received, and each category's own course list is mutated in place as more courses arrive. Paging
 * state lives on that data: loadMoreCourses reads the last category's cursor, while
 * loadCategoryCourses reads the cursor of the last course in one category. Every subscription goes
 * into the inherited subscriptions collection.
 */
package com.drabeza.learning.core.category.presenter2

import android.os.Bundle
import com.drabeza.learning.core.category.Category
import com.drabeza.learning.core.category.CategoryCourse
import com.drabeza.learning.core.category.callback.CategoryListCallback
import com.drabeza.learning.core.category.callback.CourseListView
import com.drabeza.learning.core.category.courses.CategorySubscriber
import com.drabeza.learning.core.category.courses.CourseListSubscriber
import com.drabeza.learning.core.category.model.ShowcaseCategory
import com.drabeza.learning.core.categories.usecase.CategoriesUseCase
import com.drabeza.learning.core.courselist.model.CourseList
import com.drabeza.learning.core.courselist.usecase.CourseListUseCase
import com.drabeza.learning.core.presenter.BasePresenter2

/**
 * Presenter for Category lists.
 * Interactors converge in here and call 'callback' methods in case of event or error.
 * Forward for the View here only presentation logic.
 */
class CategoryListPresenter(private val view: CourseListView,
                            private val courseListInteractor: CourseListUseCase,
                            private val categoryListInteractor: CategoriesUseCase) : BasePresenter2(),
        CategoryListCallback {

    /**
     * Every category received so far, in arrival order; getCategory and both paging methods read
     * from it, and it is only appended to.
     */
    private val categories: MutableList<Category> = ArrayList()

    override fun onActivityCreated(outState: Bundle?) {
        super.onActivityCreated(outState)
        view.showLoading()
    }

    /**
     * Appends first, so getCategory can find each category when its course results come back.
     */
    override fun onCategoriesLoaded(newCategories: List<Category>) {
        categories.addAll(newCategories)
        view.showCategories(newCategories.map { category -> ShowcaseCategory(category) })
        loadCoursesForCategories(newCategories)
    }

    /**
     * Seeds the list with categories already on hand and starts their course loads; unlike
     * onCategoriesLoaded it does not ask the view to show them.
     */
    fun setInitialCategories(initialCategories: List<Category>) {
        categories.addAll(initialCategories)
        loadCoursesForCategories(initialCategories)
    }

    override fun onCategoryError(categoryId: String) {
        view.showErrorLayout()
    }

    /**
     * Execute logic for loading the 'CourseListUseCase' for each Category
     */
    private fun loadCoursesForCategories(list: List<Category>) {
        // The same interactor is reconfigured per category, so setCategory must come before each
        // subscribe; map is used only for its side effects.
        list.map { category ->
            courseListInteractor.setCategory(category.id)
            subscriptions.add(courseListInteractor.subscribe(CourseListSubscriber(this,
                    category.id)))
        }
    }

    override fun onCourseListLoaded(categoryId: String, newCourseList: CourseList) {
        val category = getCategory(categoryId)
        // hasMoreItems is copied even when the new page is empty, so an empty final page still
        // stops further paging.
        category?.courseList?.hasMoreItems = newCourseList.hasMoreItems

        // Results for an unknown category id are dropped; the view receives only the new page,
        // while the category keeps the merged list.
        if (newCourseList.courses.isNotEmpty() && category != null) {
            category.courseList.courses.addAll(newCourseList.courses)

            view.showCoursesForCategory(categoryId, newCourseList.courses)
        }
    }

    private fun getCategory(categoryId: String) = categories.firstOrNull { it.id == categoryId }

    fun loadCategoryCourses(categoryId: String) {
        val category = getCategory(categoryId)
        // An unknown category counts as having no more items, so nothing is requested.
        val hasMoreItems = category?.courseList?.hasMoreItems ?: false

        if (hasMoreItems) {
            // The last loaded course's cursor is the page token; for courses with cursors c1, c2,
            // c3 the next request starts after c3.
            val subcategoryCursorId: String? = category?.courseList?.courses?.last()?.cursor
            courseListInteractor.setCategory(categoryId, subcategoryCursorId)
            subscriptions.add(
                    courseListInteractor.subscribe(CourseListSubscriber(this, categoryId))
            )
        }
    }

    fun loadMoreCourses() {
        // Category paging follows only the last category: if it has a next page, its cursor
        // becomes the query, and the results arrive in onCategoriesLoaded, which appends them.
        categories.last().let { category ->
            if (category.hasNextPage) {
                categoryListInteractor.setQuery(category.cursor)
                subscriptions.add(categoryListInteractor.subscribe(CategorySubscriber(this)))
            }
        }

    }

    fun onCourseSelected(course: CategoryCourse, categoryId: String?) {
        view.openCourse(course, categoryId)
    }

    fun onCategorySelected(category: ShowcaseCategory) {
        view.showCategory(category)
    }

}
