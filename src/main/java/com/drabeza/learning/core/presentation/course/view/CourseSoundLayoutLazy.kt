/*
 * Looks up the tablet sound-material layout in the holder's parentView on each call, returning
 * null when parentView or the view is missing.
 */
package com.drabeza.learning.core.presentation.course.view

import android.widget.RelativeLayout

internal class CourseSoundLayoutLazy(private val host: LessonAdapter.LessonViewHolder) : () -> RelativeLayout? {
    override fun invoke(): RelativeLayout? {
        return host.parentView?.findViewById(com.drabeza.learning.core.ViewIds.item_course_material_sound_layout_tablet)
    }
}
