/*
 * Base for analytics events: subclasses supply a name and string parameters, and track hands the
 * event to the shared AnalyticsTracker, which forwards it to its sinks.
 */
package com.drabeza.blockbuilder.push.sdk.analytics.core;

import java.util.Map;

public abstract class AnalyticsEvent {

    public abstract String getName();

    public abstract Map<String, String> getParams();

    public final void track() {
        AnalyticsTracker.INSTANCE.dispatch(this);
    }

    @Override
    public String toString() {
        return "AnalyticsEvent(name='" + getName() + "', params=" + getParams() + ")";
    }
}
