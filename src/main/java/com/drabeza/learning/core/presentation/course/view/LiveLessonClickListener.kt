/*
 * Ties one LiveLesson to a row click: tapping passes that captured lesson to the holder's shared
 * listener, so every bound row reports its own lesson.
 */
package com.drabeza.learning.core.presentation.course.view

import android.view.View
import com.drabeza.learning.core.course.domain.LiveLesson

internal class LiveLessonClickListener(private val host: LiveLessonsAdapter.LiveLessonViewHolder,
                              private val lesson: LiveLesson) : View.OnClickListener {
    override fun onClick(v: View) {
        host.liveLessonOnClickListener.onLiveLesson(lesson)
    }
}
