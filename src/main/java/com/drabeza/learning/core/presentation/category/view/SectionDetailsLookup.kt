/*
 * Finds the course-details section inside the given root view, returning a nullable LinearLayout
 * on each invocation.
 */
package com.drabeza.learning.core.presentation.category.view

import android.view.View
import android.widget.LinearLayout
import com.drabeza.learning.core.ViewIds

internal class SectionDetailsLookup(private val root: View) : () -> LinearLayout? {
    override fun invoke(): LinearLayout? {
        return root.findViewById(ViewIds.sectionCourseDetails)
    }
}
