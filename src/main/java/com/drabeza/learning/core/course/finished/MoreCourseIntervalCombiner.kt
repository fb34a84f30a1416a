/*
 * Zip combiner for paged courses that returns each course unchanged and discards the paired Long
 * argument.
 */
package com.drabeza.learning.core.course.finished

import com.drabeza.learning.core.mycourses.repository.MyCourse
import rx.functions.Func2

object MoreCourseIntervalCombiner : Func2<MyCourse, Long, MyCourse> {
  override fun call(course: MyCourse, interval: Long): MyCourse {
    return course
  }
}
