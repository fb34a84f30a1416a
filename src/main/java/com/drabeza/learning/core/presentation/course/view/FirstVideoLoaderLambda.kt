/*
 * Passes the lesson's first book entry, with the lesson, to the holder's listener via
 * onBookUpdated; an empty book list makes index 0 throw.
 */
package com.drabeza.learning.core.presentation.course.view

import com.drabeza.learning.core.course.domain.Lesson

internal class FirstVideoLoaderLambda(private val owner: LessonAdapter.LessonViewHolder, private val lesson: Lesson) : () -> Unit {
    override fun invoke() {
        owner.lessonOnClickListener.onBookUpdated(lesson.lessonBookList[0], lesson)
    }
}
