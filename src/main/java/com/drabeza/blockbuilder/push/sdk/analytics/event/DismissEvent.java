/*
 * Event named push_dismiss with the same four parameters as the click event: id, type, title and
 * payload.
 */
package com.drabeza.blockbuilder.push.sdk.analytics.event;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import com.drabeza.blockbuilder.push.sdk.analytics.core.AnalyticsEvent;

public final class DismissEvent extends AnalyticsEvent {
    private final String eventName = "push_dismiss";
    private final Map<String, String> params = new LinkedHashMap<>();

    @Override
    public String getName() {
        return eventName;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    /**
     * All four arguments must be non-null; they are put into the live map returned by getParams,
     * and the LinkedHashMap keeps them in the order id, type, title, payload for every sink.
     */
    public DismissEvent(String id, String type, String title, String payload) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(payload, "payload");

        getParams().put("id", id);
        getParams().put("type", type);
        getParams().put("title", title);
        getParams().put("payload", payload);
    }
}
