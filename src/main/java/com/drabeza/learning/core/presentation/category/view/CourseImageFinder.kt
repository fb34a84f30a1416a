/*
 * Lazy initializer that finds the banner image view in a course row, or null when absent.
 */
package com.drabeza.learning.core.presentation.category.view

import android.view.View
import android.widget.ImageView

import com.drabeza.learning.core.ViewIds

internal class CourseImageFinder(val view: View) : () -> ImageView? {
    override fun invoke(): ImageView? = view.findViewById(ViewIds.sectionCourseImage)
}
