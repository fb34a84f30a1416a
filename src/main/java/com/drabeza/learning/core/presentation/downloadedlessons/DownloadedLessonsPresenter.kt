/*
 * Declares the presenter contract for a course's downloaded lessons: loading them by course id,
 * handling a lesson click and deleting the whole course.
 */
package com.drabeza.learning.core.presentation.downloadedlessons

import com.drabeza.learning.core.course.download.repository.DownloadedLesson
import com.drabeza.learning.core.view.Presenter

interface DownloadedLessonsPresenter : Presenter {

    fun loadLessons(courseId: String?)

    fun onLessonClicked(downloadedLesson: DownloadedLesson)

    fun onDeleteCourseClicked()
}
