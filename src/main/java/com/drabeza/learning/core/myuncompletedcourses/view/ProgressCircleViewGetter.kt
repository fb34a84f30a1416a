/*
 * Looks up the circular progress view in the holder's item view on every invocation, returning
 * null when the item view or match is missing.
 */
package com.drabeza.learning.core.myuncompletedcourses.view

import at.grabner.circleprogress.CircleProgressView
import com.drabeza.learning.core.ViewIds

internal class ProgressCircleViewGetter(private val holder: UncompletedCoursesAdapter.UncompletedCourseViewHolder)
    : Function0<CircleProgressView?> {

    override fun invoke(): CircleProgressView? {
        return holder.itemView?.findViewById(ViewIds.uncompleted_course_progress_circle);
    }
}
