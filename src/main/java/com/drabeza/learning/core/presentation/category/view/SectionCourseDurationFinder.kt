/*
 * Returns the course-duration TextView from the root view, looking it up by id on every
 * invocation.
 */
package com.drabeza.learning.core.presentation.category.view

import android.view.View
import android.widget.TextView
import com.drabeza.learning.core.ViewIds

internal class SectionCourseDurationFinder(private val rootView: View) : () -> TextView {
	override fun invoke(): TextView {
		return rootView.findViewById(ViewIds.sectionCourseDuration)
	}
}
