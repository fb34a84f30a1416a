/*
 * Supplies a new, empty DownloadedCoursesAdapter on each call.
 */
package com.drabeza.learning.core.presentation.clearcontentcourses.view

internal object DefaultAdapterFactory : () -> DownloadedCoursesAdapter {
	override fun invoke(): DownloadedCoursesAdapter {
		return DownloadedCoursesAdapter()
	}
}
