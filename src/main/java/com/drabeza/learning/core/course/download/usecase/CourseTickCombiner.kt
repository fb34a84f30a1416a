package com.drabeza.learning.core.course.download.usecase

import com.drabeza.learning.core.course.download.repository.DownloadedCourse
import rx.functions.Func2

/**
 * Serves as the zip combiner for course emissions; the output is always the input course.
 */
internal object CourseTickCombiner : Func2<DownloadedCourse, Long, DownloadedCourse> {
    override fun call(course: DownloadedCourse, tick: Long): DownloadedCourse = combine(course, tick)

    // The interval only paces the emissions; the tick value itself is ignored
    fun combine(course: DownloadedCourse, tick: Long?): DownloadedCourse = course
}
