/*
 * Builds an analytics event whose payload is computed once, at construction, by
 * AnalyticsEventFactory.courseScreenOpenEvent from the screen name, course id and course name.
 */
package com.drabeza.learning.core.tracking.screen

import com.drabeza.learning.core.analytics.base.AnalyticsEvent2
import com.drabeza.learning.core.analytics.events2.AnalyticsEventAttributes
import com.drabeza.learning.core.analytics.events2.AnalyticsEventFactory

open class CourseScreenTracking(screenName: String, courseId: String, courseName: String) : AnalyticsEvent2() {

    override val payload: AnalyticsEventAttributes = AnalyticsEventFactory.courseScreenOpenEvent(screenName, courseId, courseName)
}
