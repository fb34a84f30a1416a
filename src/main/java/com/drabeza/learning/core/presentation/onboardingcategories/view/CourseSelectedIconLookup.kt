/*
 * Function object returning the selected icon ImageView inside the given view; the getter runs
 * findViewById again on every call and fails if the view is absent.
 */
package com.drabeza.learning.core.presentation.onboardingcategories.view

import android.view.View
import android.widget.ImageView
import com.drabeza.learning.core.ViewIds

internal class CourseSelectedIconLookup(private val view: View) : () -> ImageView {

    private val imageViewLookup: ImageView
        get() = view.findViewById<View>(ViewIds.course_selected_icon) as ImageView

    override fun invoke(): ImageView = imageViewLookup
}
