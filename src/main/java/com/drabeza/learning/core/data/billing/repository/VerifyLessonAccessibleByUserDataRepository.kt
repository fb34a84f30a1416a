package com.drabeza.learning.core.data.billing.repository

import com.drabeza.learning.core.billing.repository.LessonAccessRepository
import com.drabeza.learning.core.course.domain.Lesson
import com.drabeza.learning.core.data.billing.settings.BillingSettings

class VerifyLessonAccessibleByUserDataRepository(val billingSettings: BillingSettings)
    : LessonAccessRepository {

    override fun isLessonAccessibleByCurrentUser(lesson: Lesson): Boolean {
        // Only the lesson's trial flag affects the result.
        var isLessonAccessible = isLessonAccessibleByCurrentUser(lesson.isTrial)
        return isLessonAccessible
    }

    /**
     * Check if the user can access the lesson by looking to a stored value in the
     * BillingSettings
     * */
    fun isLessonAccessibleByCurrentUser(trial: Boolean): Boolean {
        // Trial lessons are always accessible. Otherwise the stored value must equal "true"
        // exactly, case-sensitive, and any other value denies access.
        return trial || billingSettings.read(BillingSettings.Key.HAS_SUBSCRIPTION).equals(true.toString(), ignoreCase = false)
    }

}
