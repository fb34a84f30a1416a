/*
 * Base for billing stages that reports screen open and close through billing-specific analytics
 * events named by analyticsScreenName; the close event also carries the time spent on screen.
 */
package com.drabeza.blockbuilder.billing.flow

import com.drabeza.blockbuilder.billing.flow.analyticsEvents.BillingScreenClosedAnalyticsEvent
import com.drabeza.blockbuilder.billing.flow.analyticsEvents.BillingScreenOpenAnalyticsEvent
import com.drabeza.blockbuilder.flow.StageFragment

abstract class BillingTrackingStageFragment : StageFragment() {
    
    override fun onShouldTrackScreenClosedAnalyticsEvent(duration: Long) {
        BillingScreenClosedAnalyticsEvent(analyticsScreenName, duration).track()
    }
    
    override fun onShouldTrackScreenOpenAnalyticsEvent() {
        BillingScreenOpenAnalyticsEvent(analyticsScreenName).track()
    }
}
