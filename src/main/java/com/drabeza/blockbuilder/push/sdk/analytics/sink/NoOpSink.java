/*
 * Sink that checks the event is non-null and otherwise does nothing, so dispatching to it has no
 * effect.
 */
package com.drabeza.blockbuilder.push.sdk.analytics.sink;

import kotlin.jvm.internal.Intrinsics;

import com.drabeza.blockbuilder.push.sdk.analytics.core.AnalyticsEvent;

public final class NoOpSink implements AnalyticsSink {

    @Override
    public void dispatch(AnalyticsEvent analyticsEvent) {
        Intrinsics.checkParameterIsNotNull(analyticsEvent, "analyticsEvent");
    }
}
