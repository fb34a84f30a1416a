/*
 * Forwards each course the adapter emits to the fragment's presenter, and is skipped when no
 * presenter exists; the course must be non-null.
 */
package com.drabeza.learning.core.ongoingsection.view

import com.drabeza.learning.core.category.CategoryCourse

import rx.functions.Action1

internal class CourseClickAction(private val fragment: OngoingSectionFragment) : Action1<CategoryCourse> {

    override fun call(t: CategoryCourse?) {
        OngoingSectionFragment.presenterOf(fragment)?.onCourseClick(t!!)
    }
}
