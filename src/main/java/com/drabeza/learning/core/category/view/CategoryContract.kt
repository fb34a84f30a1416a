package com.drabeza.learning.core.category.view

import com.drabeza.learning.core.category.Category
import com.drabeza.learning.core.course.domain.Tag
import com.drabeza.learning.core.course.model.SearchCourse
import com.drabeza.learning.core.view.Presenter

/**
 * Provides communication methods for the category screen ([CategoryView])
 */
interface CategoryContract : Presenter {

    /**
     * Shows the filter options with the currently applied filters
     */
    fun showCurrentFilters()

    /**
     * Applies the given filters and reloads the courses, when asked to
     */
    fun updateFilters(sortOrder: SearchCourse.SortOrder?,
                      courseType: SearchCourse.CourseType?,
                      selectedTags: MutableList<Tag>,
                      reloadCoursesOnReturn: Boolean)

    /**
     * Opens the details of a course picked from the main course list, as opposed to
     * openPopularCourse. In CategoryPresenter a course without an id opens nothing.
     */
    fun openCourse(course: SearchCourse)

    /**
     * Receives the category and starts loading and populating elements at the view
     */
    fun showCategory(category: Category?)

    /**
     * Displays the "most popular" course list, hiding its section when the list is empty
     */
    fun showMostPopular(courses: List<SearchCourse>)

    /**
     * Loads courses by the given keyword
     */
    fun loadSearchResults(loadCoursesByKeyword: Boolean, keyword: String?)

    /**
     * Opens one of the most popular courses on display
     */
    fun openPopularCourse(course: SearchCourse)

    /**
     * Loads the courses pointed by the given cursor
     */
    fun loadCourses(hasCursor: Boolean, cursor: String?)

    /**
     * Replace current loaded courses with the given list and display them.
     */
    fun replaceCourses(courses: List<SearchCourse>)

    /**
     * Appends the given courses to the list the user is already seeing.
     */
    fun appendCourses(courses: List<SearchCourse>)

    /**
     * Handles an error while loading the requested courses
     */
    fun showLoadError()

    /**
     * Shows the empty state
     */
    fun showEmptyState()
}
