/*
 * Lazy initializer that finds the live label view in a course row, or null when absent.
 */
package com.drabeza.learning.core.presentation.category.view

import android.view.View
import android.widget.TextView

import com.drabeza.learning.core.ViewIds

internal class CourseLiveFinder(val view: View) : () -> TextView? {
    override fun invoke(): TextView? = view.findViewById(ViewIds.sectionCourseLive)
}
