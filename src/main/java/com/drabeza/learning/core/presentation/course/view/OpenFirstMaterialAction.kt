/*
 * Opens a lesson's first exercise through the holder's listener; lessonExerciseList must be
 * non-empty, since index 0 is read without a check.
 */
package com.drabeza.learning.core.presentation.course.view

import com.drabeza.learning.core.course.domain.Lesson

internal class OpenFirstMaterialAction(private val host: LessonAdapter.LessonViewHolder,
                              private val lesson: Lesson) : () -> Unit {
    override fun invoke() {
        host.lessonOnClickListener.onExerciseClicked(lesson.lessonExerciseList[0], lesson)
    }
}
