package com.drabeza.learning.core.billing.usecase

import com.drabeza.learning.core.billing.repository.LessonAccessRepository
import com.drabeza.learning.core.course.domain.Lesson

/**
 * Runs synchronously on the caller's thread, since no scheduler is applied here.
 */
class LessonAccessUseCase(private val repository: LessonAccessRepository) {
    /**
     * Determines whether the selected lesson can be accessed or not by the user.
     */
    fun isLessonAccessible(lesson: Lesson) = repository.isLessonAccessibleByCurrentUser(lesson)
}
