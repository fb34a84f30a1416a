/*
 * Function object returning the course banner ImageView inside the given view; the getter runs
 * findViewById again on every call, and fails if the view is absent.
 */
package com.drabeza.learning.core.presentation.onboardingcategories.view

import android.view.View
import android.widget.ImageView
import com.drabeza.learning.core.ViewIds

internal class CourseBannerLookup(private val view: View) : () -> ImageView {

    private val courseBannerLookup: ImageView
        get() = view.findViewById<View>(ViewIds.course_banner) as ImageView

    override fun invoke(): ImageView = courseBannerLookup
}
