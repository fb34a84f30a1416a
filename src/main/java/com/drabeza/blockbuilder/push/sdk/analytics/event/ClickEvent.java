/*
 * Event named push_click that carries id, type, title and payload as its parameters.
 */
package com.drabeza.blockbuilder.push.sdk.analytics.event;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import com.drabeza.blockbuilder.push.sdk.analytics.core.AnalyticsEvent;

public final class ClickEvent extends AnalyticsEvent {
    private final String eventName = "push_click";
    private final Map<String, String> params = new LinkedHashMap<>();

    /**
     * Field initializers run before this body, so params already exists here; the LinkedHashMap
     * keeps insertion order, so sinks and toString see id, type, title, payload in that order. A
     * null argument throws before anything is stored.
     */
    public ClickEvent(String id, String type, String title, String payload) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(payload, "payload");

        getParams().put("id", id);
        getParams().put("type", type);
        getParams().put("title", title);
        getParams().put("payload", payload);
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
