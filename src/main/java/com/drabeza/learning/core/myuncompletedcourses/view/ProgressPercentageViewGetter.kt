/*
 * Looks up the progress-percentage TextView in the holder's item view on every call, returning
 * null if absent.
 */
package com.drabeza.learning.core.myuncompletedcourses.view

import android.widget.TextView
import com.drabeza.learning.core.ViewIds

internal class ProgressPercentageViewGetter(private val holder: UncompletedCoursesAdapter.UncompletedCourseViewHolder)
    : Function0<TextView?> {

    override fun invoke(): TextView? {
        return holder.itemView?.findViewById(ViewIds.uncompleted_course_progress_percentage);
    }
}
