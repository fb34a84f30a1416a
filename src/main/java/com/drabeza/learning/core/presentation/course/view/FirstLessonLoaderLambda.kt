/*
 * Passes the lesson's first audio entry, with the lesson, to the holder's listener via
 * onAudioUpdated; an empty audio list makes index 0 throw.
 */
package com.drabeza.learning.core.presentation.course.view

import com.drabeza.learning.core.course.domain.Lesson

internal class FirstLessonLoaderLambda(private val owner: LessonAdapter.LessonViewHolder, private val lesson: Lesson) : () -> Unit {
    override fun invoke() {
        owner.lessonOnClickListener.onAudioUpdated(lesson.lessonAudioList[0], lesson)
    }
}
