/*
 * Lazy initializer that finds the frame wrapping a course row's progress display, or null when
 * absent.
 */
package com.drabeza.learning.core.presentation.category.view

import android.view.View
import android.widget.FrameLayout

import com.drabeza.learning.core.ViewIds

internal class ProgressContainerFinder(val view: View) : () -> FrameLayout? {
    override fun invoke(): FrameLayout? = view.findViewById(ViewIds.sectionCourseProgress)
}
