/*
 * Reports a PDF click on a fixed screen and button, with category, course and class identifiers
 * and the page number; only the class name is lowercased, and the other names go through as given.
 */
package com.drabeza.learning.core.analytics.events

import com.drabeza.learning.core.analytics.base.AnalyticsEvent2
import com.drabeza.learning.core.analytics.events2.AnalyticsEventAttributes
import com.drabeza.learning.core.analytics.events2.AnalyticsEventFactory

class PdfClassEvent(
    categoryName: String,
    categoryId: String,
    courseName: String,
    courseId: String,
    className: String,
    classId: String,
    page: Int
) : AnalyticsEvent2() {

    override val payload: AnalyticsEventAttributes = AnalyticsEventFactory.pdfClickEvent(
        "pdf_course",
        "pdf",
        categoryName,
        categoryId,
        courseName,
        courseId,
        className.toLowerCase(),
        classId,
        page
    )
}
