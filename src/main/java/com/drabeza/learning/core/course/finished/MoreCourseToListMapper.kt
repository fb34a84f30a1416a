package com.drabeza.learning.core.course.finished

import com.drabeza.learning.core.data.mycourses.model.DataMyFinishedCourse
import com.drabeza.learning.core.mycourses.repository.CourseMapper
import com.drabeza.learning.core.mycourses.repository.MyCourse
import rx.functions.Func1

/**
 * Maps one page of finished courses into a list through the shared CourseMapper.
 */
object MoreCourseToListMapper : Func1<DataMyFinishedCourse, List<MyCourse>> {
  override fun call(course: DataMyFinishedCourse): List<MyCourse> {
    return CourseMapper.mapFinished(course)
  }
}
