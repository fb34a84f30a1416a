/*
 * Wraps presenter.onLessonSelected for one lesson in a Callable that returns Unit, so the
 * selection can run wherever a Callable is accepted.
 */
package com.drabeza.learning.core.course.presenter

import com.drabeza.learning.core.course.domain.Lesson
import java.util.concurrent.Callable

internal class DownloadLessonCallable(private val presenter: CourseFragmentPresenter, private val lesson: Lesson) : Callable<Unit> {

    @Throws(InterruptedException::class)
    override fun call() {
        presenter.onLessonSelected(lesson)
    }
}
