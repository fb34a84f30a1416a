/*
 * Zip combiner that keeps each course and drops the paired interval tick, which only sets pacing.
 */
package com.drabeza.learning.core.mycourses.usecase

import com.drabeza.learning.core.mycourses.repository.MyCourse
import rx.functions.Func2

internal object LoadMoreCourseZipper : Func2<MyCourse, Long, MyCourse> {
    override fun call(myCourse: MyCourse, interval: Long): MyCourse {
        return myCourse
    }
}
