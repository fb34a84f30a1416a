/*
 * Declares the presenter contract for a downloaded-courses list, adding a course click handler on
 * top of Presenter.
 */
package com.drabeza.learning.core.presentation.downloadedcourses

import com.drabeza.learning.core.course.download.repository.DownloadedCourse
import com.drabeza.learning.core.view.Presenter

interface DownloadedCoursesPresenter : Presenter {
    fun onCourseClicked(downloadedCourse: DownloadedCourse)
}
