package com.drabeza.learning.core.billing.repository

import com.drabeza.learning.core.course.domain.Lesson

/**
 * The repository responsible for validating access to a selected lesson.
 */
interface LessonAccessRepository {
    /**
     * Returns a plain Boolean, so the check blocks the calling thread.
     */
    fun isLessonAccessibleByCurrentUser(lesson: Lesson): Boolean
}
