/*
 * Declares the downloaded-courses screen: loading toggles, an empty state, clearing and appending
 * courses one by one, and opening a course by id.
 */
package com.drabeza.learning.core.presentation.downloadedcourses

import com.drabeza.learning.core.course.download.repository.DownloadedCourse

interface DownloadedCoursesView {

    fun initialize()

    fun showLoading()

    fun hideLoading()

    fun showEmptyState()

    fun clearCourses()

    fun addCourse(downloadedCourse: DownloadedCourse)

    fun openCourse(courseId: String)

}
