/*
 * Lazy initializer that finds the title text view in a course row, or null when absent.
 */
package com.drabeza.learning.core.presentation.category.view

import android.view.View
import android.widget.TextView

import com.drabeza.learning.core.ViewIds

internal class CourseTitleFinder(val view: View) : () -> TextView? {
    override fun invoke(): TextView? = view.findViewById(ViewIds.sectionCourseTitle)
}
