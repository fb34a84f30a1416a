/*
 * Declares the downloaded-lessons screen: loading toggles, an empty state, adding and removing
 * lessons by id, and separate success and error signals for course and lesson deletion.
 */
package com.drabeza.learning.core.presentation.downloadedlessons

import com.drabeza.learning.core.course.download.repository.DownloadedLesson

interface DownloadedLessonsView {

    fun initialize()

    fun showLoading()

    fun hideLoading()

    fun showEmptyState()

    fun clearLessons()

    fun addLesson(downloadedLesson: DownloadedLesson)

    fun showCourseDeleted()

    fun showCourseDeleteError()

    fun removeLesson(lessonId: String)

    fun showLessonDeleteError()
}
