/*
 * Adapts CourseMapper.mapUnfinished to an Rx Func1 for the first-page pipeline; any missing
 * required field surfaces as a PlayerException rather than a NullPointerException.
 */
package com.drabeza.learning.core.mycourses.usecase

import com.drabeza.learning.core.data.mycourses.model.DataMyUnfinishedCourse
import com.drabeza.learning.core.mycourses.repository.CourseMapper
import com.drabeza.learning.core.mycourses.repository.MyCourse
import rx.functions.Func1

internal object  UnfinishedCoursesMapper : Func1<DataMyUnfinishedCourse, List<MyCourse>> {
    override fun call(response: DataMyUnfinishedCourse?):
            List<MyCourse> {
        return CourseMapper.mapUnfinished(response)
    }
}
