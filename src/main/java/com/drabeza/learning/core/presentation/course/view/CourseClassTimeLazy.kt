/*
 * Finds the tablet class-time TextView in the holder's parentView on every call, null if
 * parentView or the view is absent.
 */
package com.drabeza.learning.core.presentation.course.view

import android.widget.TextView

internal class CourseClassTimeLazy(private val host: LessonAdapter.LessonViewHolder) : () -> TextView? {
    override fun invoke(): TextView? {
        return host.parentView?.findViewById(com.drabeza.learning.core.ViewIds.item_course_class_time_tablet)
    }
}
