/*
 * Reports a category click on the category screen, carrying the category name and its type as a
 * toggle status that the caller supplies rather than one derived from a flag.
 */
package com.drabeza.learning.core.analytics.events

import com.drabeza.learning.core.analytics.base.AnalyticsEvent2
import com.drabeza.learning.core.analytics.events2.AnalyticsEventAttributes
import com.drabeza.learning.core.analytics.events2.AnalyticsEventFactory
import com.drabeza.learning.core.analytics.events2.AnalyticsEventFactory.ToggleStatus

class CategoryTypeEvent(categoryName: String, categoryType: ToggleStatus) : AnalyticsEvent2() {

    override val payload: AnalyticsEventAttributes = AnalyticsEventFactory.categoryClickEvent(
        "category",
        categoryName,
        categoryType
    )
}
