/*
 * Finds the tablet completion ImageView in the holder's parentView with a fresh lookup per call,
 * returning null when either is missing.
 */
package com.drabeza.learning.core.presentation.course.view

import android.widget.ImageView

internal class CourseCompletionImageLazy(private val host: LessonAdapter.LessonViewHolder) : () -> ImageView? {
    override fun invoke(): ImageView? {
        return host.parentView?.findViewById(com.drabeza.learning.core.ViewIds.item_course_class_completion_tablet)
    }
}
