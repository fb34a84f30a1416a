/*
 * Supplies the comments RecyclerView from the fragment's current view, or null when there is no
 * view or no such child.
 */
package com.drabeza.learning.core.presentation.course.view

import androidx.recyclerview.widget.RecyclerView
import com.drabeza.learning.core.ViewIds

internal class CourseCommentsRecyclerGetter(private val fragment: CourseFragment) : () -> RecyclerView? {
    override fun invoke() = fragment.view?.findViewById<RecyclerView>(ViewIds.fragment_course_comments_recycler)
}
