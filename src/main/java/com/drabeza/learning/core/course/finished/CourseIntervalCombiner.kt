/*
 * Zip combiner that passes each course through unchanged and ignores the paired Long value.
 */
package com.drabeza.learning.core.course.finished

import com.drabeza.learning.core.mycourses.repository.MyCourse
import rx.functions.Func2

object CourseIntervalCombiner : Func2<MyCourse, Long, MyCourse> {
  override fun call(course: MyCourse, interval: Long): MyCourse {
    return course
  }
}
