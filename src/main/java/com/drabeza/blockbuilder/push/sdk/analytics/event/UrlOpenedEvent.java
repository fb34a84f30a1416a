/*
 * Event named push_url_opened that carries the id and the opened url.
 */
package com.drabeza.blockbuilder.push.sdk.analytics.event;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import com.drabeza.blockbuilder.push.sdk.analytics.core.AnalyticsEvent;

public final class UrlOpenedEvent extends AnalyticsEvent {
    private final String eventName = "push_url_opened";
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
     * Both arguments must be non-null; the map then holds exactly two entries, with id ahead of
     * url.
     */
    public UrlOpenedEvent(String id, String url) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(url, "url");

        getParams().put("id", id);
        getParams().put("url", url);
    }
}
