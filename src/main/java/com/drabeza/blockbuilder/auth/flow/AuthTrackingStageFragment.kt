package com.drabeza.blockbuilder.auth.flow

import com.drabeza.blockbuilder.auth.flow.analyticsEvents.v1.AuthScreenClosedAnalyticsEvent
import com.drabeza.blockbuilder.auth.flow.analyticsEvents.v1.AuthScreenOpenAnalyticsEvent
import com.drabeza.blockbuilder.flow.StageFragment

/**
 * Represents a step (screen) in the exibition of auth flow.
 *
 * Responsibilities:
 * - Sending of Analytics 'screen_open' and 'screen_closed' events
 * related to the flow.
 */

abstract class AuthTrackingStageFragment : StageFragment() {

    //region Methods: StageFragment

    override fun onShouldTrackScreenClosedAnalyticsEvent(screenTime: Long) {
        // Open and closed events both use analyticsScreenName, so they pair up per screen.
        // screenTime is passed through as StageFragment supplies it.
        AuthScreenClosedAnalyticsEvent(analyticsScreenName, screenTime).track()
    }

    override fun onShouldTrackScreenOpenAnalyticsEvent() {
        AuthScreenOpenAnalyticsEvent(analyticsScreenName).track()
    }

    //endregion
}
