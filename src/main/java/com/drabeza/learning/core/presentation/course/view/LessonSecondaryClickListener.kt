/*
 * Routes a click to the holder's lessonOnClickListener as onLessonSelected. It passes the lesson
 * captured at construction and does not read the clicked view.
 */
package com.drabeza.learning.core.presentation.course.view

import android.view.View
import com.drabeza.learning.core.course.domain.Lesson

internal class LessonSecondaryClickListener(private val owner: LessonAdapter.LessonViewHolder, private val lesson: Lesson) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.lessonOnClickListener.onLessonSelected(lesson)
    }
}
