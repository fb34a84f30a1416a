/*
 * Looks up the rating star ImageView in the holder's item view on each call, returning null when
 * absent.
 */
package com.drabeza.learning.core.myuncompletedcourses.view

import android.widget.ImageView
import com.drabeza.learning.core.ViewIds

internal class RatingStarViewGetter(private val holder: UncompletedCoursesAdapter.UncompletedCourseViewHolder)
    : Function0<ImageView?> {

    override fun invoke(): ImageView? {
        return holder.itemView?.findViewById(ViewIds.course_rating_star);
    }
}
