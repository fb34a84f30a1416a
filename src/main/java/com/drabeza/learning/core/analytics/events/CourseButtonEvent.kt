/*
 * Reports an add-course click with the screen and button first, then the category and course names
 * and IDs, all passed to the factory unchanged.
 */
package com.drabeza.learning.core.analytics.events

import com.drabeza.learning.core.analytics.base.AnalyticsEvent2
import com.drabeza.learning.core.analytics.events2.AnalyticsEventAttributes
import com.drabeza.learning.core.analytics.events2.AnalyticsEventFactory

class CourseButtonEvent(
    categoryName: String,
    categoryId: String,
    courseName: String,
    courseId: String,
    screenName: String,
    buttonName: String
) : AnalyticsEvent2() {

    override val payload: AnalyticsEventAttributes = AnalyticsEventFactory.addCourseClickEvent(
        screenName,
        buttonName,
        categoryName,
        categoryId,
        courseName,
        courseId
    )
}
