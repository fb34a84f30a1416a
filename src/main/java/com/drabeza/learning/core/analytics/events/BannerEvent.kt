/*
 * Builds a banner-click payload from the screen, button and banner destination; the description
 * enum's name is lowercased, so SUBSCRIPTION is sent as "subscription".
 */
package com.drabeza.learning.core.analytics.events

import com.drabeza.learning.core.analytics.base.AnalyticsEvent2
import com.drabeza.learning.core.analytics.events2.AnalyticsEventAttributes
import com.drabeza.learning.core.analytics.events2.AnalyticsEventFactory

class BannerEvent(
    bannerDestinationName: String,
    bannerDestinationId: String,
    description: DescriptionType,
    screenName: String,
    buttonName: String) : AnalyticsEvent2() {

    enum class DescriptionType {
        SUBSCRIPTION,
        COURSE
    }

    /**
     * The factory takes screen and button first, unlike the constructor's order.
     */
    override val payload: AnalyticsEventAttributes = AnalyticsEventFactory.bannerClickEvent(
        screenName,
        buttonName,
        description.name.toLowerCase(),
        bannerDestinationName,
        bannerDestinationId
    )
}
