package com.drabeza.learning.core.course.download.usecase

import com.drabeza.learning.core.course.download.repository.DownloadedLesson
import rx.functions.Func2

/**
 * Serves as the zip combiner for lesson emissions; the output is always the input lesson.
 */
internal object LessonTickCombiner : Func2<DownloadedLesson, Long, DownloadedLesson> {
    override fun call(lesson: DownloadedLesson, tick: Long): DownloadedLesson = combine(lesson, tick)

    // The interval only paces the emissions; the tick value itself is ignored
    fun combine(lesson: DownloadedLesson, tick: Long?): DownloadedLesson = lesson
}
