/*
 * Lazy initializer that finds a course row's root card layout, or null when the row lacks it.
 */
package com.drabeza.learning.core.presentation.category.view

import android.view.View
import android.widget.RelativeLayout

import com.drabeza.learning.core.ViewIds

internal class CardRootFinder(val view: View) : () -> RelativeLayout? {
    override fun invoke(): RelativeLayout? = view.findViewById(ViewIds.sectionCourseCardRoot)
}
