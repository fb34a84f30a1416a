/*
 * Lazy initializer that finds a course row's circular progress view, which the adapter fills with
 * a percentage, or null when absent.
 */
package com.drabeza.learning.core.presentation.category.view

import android.view.View

import at.grabner.circleprogress.CircleProgressView

import com.drabeza.learning.core.ViewIds

internal class ProgressCircleFinder(val view: View) : () -> CircleProgressView? {
    override fun invoke(): CircleProgressView? = view.findViewById(ViewIds.sectionCourseProgressCircle)
}
