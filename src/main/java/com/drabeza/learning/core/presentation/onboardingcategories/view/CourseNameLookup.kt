/*
 * Function object returning the course name TextView inside the given view; findViewById runs
 * again on each call, and a missing view throws.
 */
package com.drabeza.learning.core.presentation.onboardingcategories.view

import android.view.View
import android.widget.TextView
import com.drabeza.learning.core.ViewIds

internal class CourseNameLookup(private val view: View) : () -> TextView {

    private val courseNameLookup: TextView
        get() = view.findViewById<View>(ViewIds.course_name) as TextView

    override fun invoke(): TextView = courseNameLookup
}
