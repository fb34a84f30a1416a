/*
 * Passes each downloaded course it is called with to the fragment's presenter as a click. Nothing
 * happens while the presenter is null.
 */
package com.drabeza.learning.core.presentation.clearcontentcourses.view

import com.drabeza.learning.core.course.download.repository.DownloadedCourse
import rx.functions.Action1

internal class DownloadedCourseObserver(private val view: ClearContentCoursesFragment) : Action1<DownloadedCourse> {
	override fun call(course: DownloadedCourse) {
		view.presenter?.onCourseClicked(course)
	}
}
