/*
 * Destination for tracked events; AnalyticsTracker calls dispatch on each sink it holds.
 */
package com.drabeza.blockbuilder.push.sdk.analytics.sink;

import com.drabeza.blockbuilder.push.sdk.analytics.core.AnalyticsEvent;

public interface AnalyticsSink {
    void dispatch(AnalyticsEvent event);
}
