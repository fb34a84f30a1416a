/*
 * Event named push_received whose only parameter is the id.
 */
package com.drabeza.blockbuilder.push.sdk.analytics.event;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import com.drabeza.blockbuilder.push.sdk.analytics.core.AnalyticsEvent;

public final class ReceivedEvent extends AnalyticsEvent {
    private final String eventName = "push_received";
    private final Map<String, String> params = new LinkedHashMap<>();

    /**
     * getParams returns the field itself, so the id put here is what sinks receive; a null id
     * throws before the map is touched.
     */
    public ReceivedEvent(String id) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        getParams().put("id", id);
    }

    @Override
    public String getName() {
        return eventName;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }
}
