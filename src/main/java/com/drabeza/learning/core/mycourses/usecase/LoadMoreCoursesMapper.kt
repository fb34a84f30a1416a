/*
 * Adapts CourseMapper.mapUnfinished to an Rx Func1 for the load-more pipeline; a null response
 * ends up as a PlayerException from the mapper's null checks.
 */
package com.drabeza.learning.core.mycourses.usecase

import com.drabeza.learning.core.data.mycourses.model.DataMyUnfinishedCourse
import com.drabeza.learning.core.mycourses.repository.CourseMapper
import com.drabeza.learning.core.mycourses.repository.MyCourse
import rx.functions.Func1

internal object LoadMoreCoursesMapper : Func1<DataMyUnfinishedCourse, List<MyCourse>> {
    override fun call(courses: DataMyUnfinishedCourse?): List<MyCourse> {
        return CourseMapper.mapUnfinished(courses)
    }
}
