/*
 * Listens to the course NestedScrollView and calls the fragment presenter's pauseDownload when the
 * scroll offset lands exactly at the content's end. Each callback looks up the scroll view from
 * the fragment's current view, so that view must exist or the !! throws.
 */
package com.drabeza.learning.core.presentation.course.view

import androidx.core.widget.NestedScrollView
import com.drabeza.learning.core.ViewIds

internal class BottomScrollListener(private val fragment: CourseFragment) : NestedScrollView.OnScrollChangeListener {
    // Notifies the presenter once the scroll view has reached its bottom
    override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val view = fragment.view?.findViewById<NestedScrollView>(ViewIds.course_nestedscrollview)!!.getChildAt(0)
        // Content bottom minus viewport end: child bottom 2000, height 800 and scrollY 1200 give
        // 0; the callback's own scroll arguments go unused.
        val diff = view.bottom - (fragment.view?.findViewById<NestedScrollView>(ViewIds.course_nestedscrollview)!!.height + fragment.view?.findViewById<NestedScrollView>(ViewIds.course_nestedscrollview)!!.scrollY)
        if (diff == 0) {
            CourseFragment.presenterOf(fragment)?.pauseDownload()
        }
    }
}
