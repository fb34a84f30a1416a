package com.drabeza.learning.core.category.view

import com.drabeza.learning.core.course.domain.Tag
import com.drabeza.learning.core.course.model.SearchCourse

/**
 * Defines the elements that should be displayed by or asked of the category screen
 */
interface CategoryView {

    /**
     * Shows a loading state to the user while courses are being loaded
     */
    fun showLoading()

    /**
     * Sets up the UI elements for the user
     * to be able to interact with the RecyclerView and other elements
     */
    fun initialize()

    /**
     * Handles displaying the given list of most popular courses to the user
     */
    fun displayMostPopular(courses: List<SearchCourse>)

    /**
     * Opens the given course's details
     */
    fun openCourse(courseId: String)

    /**
     * Displays the given list of courses to the user
     */
    fun showCourses(courses: List<SearchCourse>)

    /**
     * Shows the user the filter options with the given current values
     */
    fun showFilterOptions(sortOrder: SearchCourse.SortOrder?,
                          courseType: SearchCourse.CourseType?,
                          defaultTagList: List<Tag>,
                          selectedTagList: List<Tag>)

    /**
     * Shows the number of courses that resulted from a filter option to the user
     */
    fun showResultCount(total: Int, categoryName: String)

    /**
     * Shows the message for when there are no courses to browse
     */
    fun showEmptyMessage()

    /**
     * Hides the "most popular" section in the UI (when there are no popular courses)
     */
    fun hideMostPopularSection()

    /**
     * Shows the "most popular" section in the UI
     */
    fun showMostPopularSection()

    /**
     * Appends the given amount of more courses to the list being displayed to the user
     */
    fun showMoreCourses(courses: List<SearchCourse>)

    /**
     * Displays the given amount of active filters
     */
    fun updateActiveFilterCount(activeFilters: Int)

    /**
     * Hides the loading state once courses are loaded
     */
    fun hideLoading()

    /**
     * Hides the progress shown after filters are updated or a load error occurs
     */
    fun hideProgress()
}
