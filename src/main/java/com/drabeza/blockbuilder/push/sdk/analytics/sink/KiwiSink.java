/*
 * Sink that forwards the name and parameter map of each event to Kiwi analytics.
 */
package com.drabeza.blockbuilder.push.sdk.analytics.sink;

import com.drabeza.blockbuilder.push.sdk.analytics.core.AnalyticsEvent;
import com.drabeza.kiwi.sdk.api.KiwiAnalytics;
import com.drabeza.kiwi.sdk.api.KiwiSDK;

import kotlin.jvm.internal.Intrinsics;

public final class KiwiSink implements AnalyticsSink {

    private final KiwiAnalytics analytics;

    @Override
    public void dispatch(AnalyticsEvent analyticsEvent) {
        Intrinsics.checkParameterIsNotNull(analyticsEvent, "analyticsEvent");
        analytics.trackEvent(analyticsEvent.getName(), analyticsEvent.getParams());
    }

    /**
     * The analytics handle is fetched once here and reused for every dispatch, so events go to the
     * SDK that was passed in at construction.
     */
    public KiwiSink(KiwiSDK kiwiSdk) {
        Intrinsics.checkParameterIsNotNull(kiwiSdk, "kiwiSdk");
        this.analytics = kiwiSdk.analytics();
    }
}
