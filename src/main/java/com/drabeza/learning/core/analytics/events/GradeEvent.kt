/*
 * Reports a course grade from the evaluation screen's grade button with the comment, approval flag
 * and grade; the factory takes these in a different order from the constructor.
 */
package com.drabeza.learning.core.analytics.events

import com.drabeza.learning.core.analytics.base.AnalyticsEvent2
import com.drabeza.learning.core.analytics.events2.AnalyticsEventAttributes
import com.drabeza.learning.core.analytics.events2.AnalyticsEventFactory

class GradeEvent (isApproved: Boolean, grade: Int, commentCourse: String) : AnalyticsEvent2() {
    override val payload: AnalyticsEventAttributes = AnalyticsEventFactory.courseGradeEvent(
        "evaluation",
        "grade",
        commentCourse,
        isApproved,
        grade)
}
