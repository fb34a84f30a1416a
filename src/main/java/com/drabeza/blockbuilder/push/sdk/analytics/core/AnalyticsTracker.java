/*
 * Singleton that fans each tracked event out to two sinks held in static fields, first the no-op
 * sink, then the Kiwi sink. Both fields stay null until init receives a Kiwi SDK, and dispatch
 * skips null sinks, so events tracked before init are dropped without error.
 */
package com.drabeza.blockbuilder.push.sdk.analytics.core;

import android.util.Log;

import com.drabeza.blockbuilder.push.sdk.analytics.sink.AnalyticsSink;
import com.drabeza.blockbuilder.push.sdk.analytics.sink.KiwiSink;
import com.drabeza.blockbuilder.push.sdk.analytics.sink.NoOpSink;
import com.drabeza.kiwi.sdk.api.KiwiSDK;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsTracker {

    private static AnalyticsSink kiwiSink;

    private static AnalyticsSink noOpSink;

    private AnalyticsTracker() {}


    public static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    public final void dispatch(AnalyticsEvent analyticsEvent) {
        Intrinsics.checkParameterIsNotNull(analyticsEvent, "analyticsEvent");
        if (noOpSink != null) {
            AnalyticsSink analyticsSink = noOpSink;
            if (analyticsSink != null) {
                analyticsSink.dispatch(analyticsEvent);
            }
        }

        if (kiwiSink != null) {
            AnalyticsSink analyticsSink = kiwiSink;
            if (analyticsSink != null) {
                analyticsSink.dispatch(analyticsEvent);
            }
        }
    }

    /**
     * Calling init again replaces both sinks, so events then go to the analytics of the newest
     * SDK.
     */
    public final void init(KiwiSDK kiwiSdk) {
        Intrinsics.checkParameterIsNotNull(kiwiSdk, "kiwiSdk");
        kiwiSink = new KiwiSink(kiwiSdk);
        noOpSink = new NoOpSink();
        Log.i("BlockBuilder Push", "Tracker initialized.");
    }
}
