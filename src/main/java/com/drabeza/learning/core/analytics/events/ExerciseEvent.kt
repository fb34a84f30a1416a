/*
 * Reports an exercise click on a fixed screen and button, with category, course and class
 * identifiers, the raw counts, and two derived percentages.
 */
package com.drabeza.learning.core.analytics.events

import com.drabeza.learning.core.analytics.base.AnalyticsEvent2
import com.drabeza.learning.core.analytics.events2.AnalyticsEventAttributes
import com.drabeza.learning.core.analytics.events2.AnalyticsEventFactory

class ExerciseEvent (
    categoryName: String,
    categoryId: String,
    courseName: String,
    courseId: String,
    className: String,
    classId: String,
    total: Int,
    done: Int,
    correct: Int) : AnalyticsEvent2() {
    /**
     * Progress is done over total and accuracy is correct over done, both capped at 100: total 10,
     * done 4 and correct 3 give 40 and 75, and zero done gives 0 accuracy.
     */
    override val payload: AnalyticsEventAttributes = AnalyticsEventFactory.exercisesClickEvent(
        "exercise_course",
        "exercise",
        categoryName,
        categoryId,
        courseName,
        courseId,
        className,
        classId,
        total,
        done,
        correct,
        percentage(done, total),
        percentage(correct, done)
    )
}
