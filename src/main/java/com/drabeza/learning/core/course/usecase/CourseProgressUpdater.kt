/*
 * Binds a course ID at construction, so callers can record local progress for that course by
 * passing only the progress value.
 */
package com.drabeza.learning.core.course.usecase

import com.drabeza.learning.core.course.domain.CourseRepository

class CourseProgressUpdater(
        private val repository: CourseRepository,
        private val courseId: String
) {
    fun updateProgress(progress: Int) {
        repository.updateLocalProgress(courseId = this.courseId, progress = progress)
    }
}
