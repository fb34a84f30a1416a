/*
 * On click, reads the host activity's internet connection type and hands it to the fragment
 * presenter's onConnectionChanged; with no presenter nothing happens.
 */
package com.drabeza.learning.core.presentation.course.view

import android.view.View
import com.drabeza.learning.core.input.getInternetConnectionType

internal class CourseShareClickListener(private val fragment: CourseFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        CourseFragment.presenterOf(fragment)?.onConnectionChanged(fragment.activity?.getInternetConnectionType())
    }
}
