/*
 * Zip combiner for the unfinished-courses stream: returns the course and ignores the interval tick
 * it was paired with.
 */
package com.drabeza.learning.core.mycourses.usecase

import com.drabeza.learning.core.mycourses.repository.MyCourse
import rx.functions.Func2

internal object UnfinishedCourseZipper : Func2<MyCourse, Long, MyCourse> {
    override fun call(
        myCourse: MyCourse,
        interval: Long
    ): MyCourse {
        return myCourse
    }
}
