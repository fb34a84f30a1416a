/*
 * Function object returning the category gradient view inside the given view; findViewById runs
 * again on each call and fails when the view is absent.
 */
package com.drabeza.learning.core.presentation.onboardingcategories.view

import android.view.View
import com.drabeza.learning.core.ViewIds

internal class CourseCategoryGradientLookup(private val view: View) : () -> View {

    private val imageViewLookup: View
        get() = view.findViewById<View>(ViewIds.course_category_gradient) as View

    override fun invoke(): View = imageViewLookup
}
