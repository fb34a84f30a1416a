/*
 * Lazy initializer that finds a course row's progress overlay view, or null when absent.
 */
package com.drabeza.learning.core.presentation.category.view

import android.view.View

import com.drabeza.learning.core.ViewIds

internal class AlphaProgressFinder(val view: View) : () -> View? {
    override fun invoke(): View? = view.findViewById(ViewIds.sectionCourseAlphaProgress)
}
