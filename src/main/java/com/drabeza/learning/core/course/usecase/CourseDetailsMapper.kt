/*
 * Converts a fetched DataCourse into the Course model through CourseMapper.
 */
package com.drabeza.learning.core.course.usecase

import com.drabeza.learning.core.course.domain.Course
import com.drabeza.learning.core.course.domain.CourseMapper
import com.drabeza.learning.core.data.course.model.DataCourse
import rx.functions.Func1

/**
 * Its only work is delegating to CourseMapper.mapCourse.
 */
internal object CourseDetailsMapper : Func1<DataCourse, Course> {
    override fun call(course: DataCourse): Course = CourseMapper.mapCourse(course)
}
