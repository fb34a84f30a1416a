/*
 * Decides whether an add-course response succeeded: a null response or any reported errors mean
 * failure; otherwise success needs a non-null setCourse.
 */
package com.drabeza.learning.core.course.domain

import com.drabeza.learning.core.data.course.model.DataAddCourse

object AddCourseValidator {
    fun isAddCourseSuccessful(course: DataAddCourse?): Boolean {
        return when {
            course == null -> false
            course.errors != null -> false
            else -> try {
                course.data?.setCourse != null
            } catch (e: NullPointerException) {
                false
            }
        }
    }
}
