/*
 * Runs a category's course list. showCategory must come first, because every load method does
 * nothing until a category is stored. It then starts a filtered request and a keyword search, both
 * through one CategoryCoursesUseCase, and each subscription is handed this presenter through a
 * SearchResultsSubscriber. The sort order, course type and tags are held here, changed only by
 * updateFilters, and reused by every later page request. courseCount keeps the running total that
 * is shown with the category name.
 */
package com.drabeza.learning.core.category.presenter

import com.drabeza.learning.core.category.Category
import com.drabeza.learning.core.presentation.category.presenter.subscriber.SearchResultsSubscriber
import com.drabeza.learning.core.category.usecase.CategoryCoursesUseCase
import com.drabeza.learning.core.category.view.CategoryContract
import com.drabeza.learning.core.category.view.CategoryView
import com.drabeza.learning.core.course.domain.Tag
import com.drabeza.learning.core.course.model.SearchCourse
import com.drabeza.learning.core.data.category.query.CategoryCoursesQuery
import com.drabeza.learning.core.presenter.BasePresenter2
import com.drabeza.learning.core.util.exception.InvalidArgumentException

class CategoryPresenter(private val view: CategoryView,
                        private val categoryCoursesInteractor: CategoryCoursesUseCase) :
        BasePresenter2(), CategoryContract {

    private val logTag = CategoryPresenter::class.java.simpleName
    private var category: Category? = null
    /**
     * selectedTags is replaced by updateFilters. defaultTags comes from the category and is
     * offered as the choices in the filter options.
     */
    private var selectedTags: List<Tag> = emptyList()
    private var defaultTags: List<Tag> = emptyList()
    private var sortOrder: SearchCourse.SortOrder? = null
    private var selectedFilter: SearchCourse.CourseType? = null
    /**
     * replaceCourses resets this count and appendCourses adds to it. For example, replacing with
     * 20 courses and then appending 10 shows 30.
     */
    private var courseCount = 0

    /**
     * Updates the active filter count: the sort order, the course type and each selected tag
     */
    private fun updateActiveFilterCount(sortOrder: SearchCourse.SortOrder?,
                                        courseType: SearchCourse.CourseType?,
                                        selectedTags: MutableList<Tag>) {
        // Each selected tag counts as one, plus one each for a set sort order and a set course
        // type. For example, two tags, a sort order and no course type give 3; no tags and both
        // null give 0.
        val totalFilters =
                if (selectedTags.isNotEmpty()) selectedTags.size + (if (sortOrder != null) 1 else 0) + (if (courseType != null) 1 else 0)
                else (if (sortOrder != null) 1 else 0) + (if (courseType != null) 1 else 0)

        this.view.updateActiveFilterCount(totalFilters)
    }

    /**
     * A null cursor is used for a fresh list, after showCategory or a filter change. A non-null
     * cursor comes only from loadCourses. filtersChanged is passed on to the subscriber.
     */
    private fun requestCourses(filtersChanged: Boolean, cursor: String?) {
        category?.let {

            // Only this path shows loading; keyword loads do not.
            view.showLoading()

            categoryCoursesInteractor.setCategory(
                    it.id,
                    false,
                    cursor,
                    CategoryCoursesQuery.CategoryCoursesFilter.Factory.create(
                            order = sortOrder,
                            restriction = selectedFilter,
                            tags = selectedTags))

            // Every request adds one more subscription to subscriptions.
            subscriptions.add(categoryCoursesInteractor.subscribe(
                    SearchResultsSubscriber(this, false, filtersChanged)))

        }
    }

    /**
     * Keyword loads pass true and the keyword instead of a cursor, and they send none of the
     * current filters.
     */
    private fun loadCoursesByKeyword(keyword: String?) {
        category?.let {

            categoryCoursesInteractor.setCategory(
                    it.id,
                    true,
                    keyword)

            subscriptions.add(categoryCoursesInteractor.subscribe(
                    SearchResultsSubscriber(this, true)))
        }
    }

    override fun showCurrentFilters() {
        view.showFilterOptions(sortOrder, selectedFilter, defaultTags, selectedTags)
    }

    override fun updateFilters(sortOrder: SearchCourse.SortOrder?, courseType: SearchCourse.CourseType?, selectedTags: MutableList<Tag>, reloadCoursesOnReturn: Boolean) {
        // When no reload is asked for, the given values are dropped and only the progress is
        // hidden.
        if (reloadCoursesOnReturn) {
            this.sortOrder = sortOrder
            selectedFilter = courseType
            // The list is stored as passed, not copied, so later changes by the caller show up in
            // future requests.
            this.selectedTags = selectedTags
            updateActiveFilterCount(sortOrder, courseType, selectedTags)
            requestCourses(true, null)
        }

        view.hideProgress()
    }

    override fun openCourse(course: SearchCourse) {
        // A course with a null id is ignored.
        course.id?.let { view.openCourse(it) }
    }

    override fun showCategory(category: Category?) {
        // A null category throws before any state changes.
        category ?: throw InvalidArgumentException("$logTag: Category ID cannot be null.")
        this.category = category
        defaultTags = category.tags
        view.initialize()
        requestCourses(false, null)
        // This starts a keyword load with a null keyword right after the filtered request.
        loadCoursesByKeyword(null)
    }

    override fun showMostPopular(courses: List<SearchCourse>) {
        if (courses.isEmpty()) {
            view.hideMostPopularSection()
        } else {
            view.showMostPopularSection()
        }
        // The list reaches the view even when it is empty.
        view.displayMostPopular(courses)
    }

    override fun loadSearchResults(loadCoursesByKeyword: Boolean, keyword: String?) {
        // Nothing loads unless the flag is true and the keyword is non-null.
        if (loadCoursesByKeyword && keyword != null) {
            loadCoursesByKeyword(keyword)
        }
    }

    override fun openPopularCourse(course: SearchCourse) {
        course.id?.let { view.openCourse(it) }
    }

    override fun loadCourses(hasCursor: Boolean, cursor: String?) {
        // Without both a flag and a cursor, no further page is requested.
        if (hasCursor && cursor != null) {
            requestCourses(false, cursor)
        }
    }

    override fun replaceCourses(courses: List<SearchCourse>) {
        view.hideLoading()
        courseCount = courses.size
        view.showCourses(courses)
        // The count is shown only when the category has a name.
        category?.name?.let { view.showResultCount(courseCount, it) }
    }

    override fun appendCourses(courses: List<SearchCourse>) {
        view.hideLoading()
        courseCount += courses.size
        view.showMoreCourses(courses)
        category?.name?.let { view.showResultCount(courseCount, it) }
    }

    override fun showLoadError() {
        view.hideProgress()
    }

    override fun showEmptyState() {
        view.showEmptyMessage()
    }
}
