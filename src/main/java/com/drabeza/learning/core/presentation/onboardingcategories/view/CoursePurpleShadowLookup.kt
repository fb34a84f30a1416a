/*
 * Function object returning the purple shadow view inside the given view; findViewById runs again
 * on each call and fails when the view is absent.
 */
package com.drabeza.learning.core.presentation.onboardingcategories.view

import android.view.View
import com.drabeza.learning.core.ViewIds

internal class CoursePurpleShadowLookup(private val view: View) : () -> View {

    private val coursePurpleShadowLookup: View
        get() = view.findViewById<View>(ViewIds.course_purple_shadow) as View

    override fun invoke(): View = coursePurpleShadowLookup
}
