package com.drabeza.kiwi.sdk.api.model;

import com.drabeza.kiwi.sdk.media.model.MediaInfo;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

import java.util.HashMap;
import java.util.Map;

/** An analytics event: its type, a key/value payload and the campaign it came from. */
@KeepGettersSetters
public class Event {
    private EventType eventType;
    private String name;
    private Map<String, String> payload = new HashMap<String, String>();
    private MediaInfo eventMediaInfo;
    private Long eventTime = System.currentTimeMillis() / 1000;

    public Event withEventType(EventType eventType) {
        this.eventType = eventType;
        return this;
    }

    public Event withName(String name) {
        this.name = name;
        return this;
    }

    public Event addToPayload(String key, String value) {
        payload.put(key, value);
        return this;
    }

    public EventType getEventType() {
        return eventType;
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getPayload() {
        return payload;
    }

    public MediaInfo getEventMediaInfo() {
        return eventMediaInfo;
    }

    public void setEventMediaInfo(MediaInfo eventMediaInfo) {
        this.eventMediaInfo = eventMediaInfo;
    }

    public Long getEventTime() {
        return eventTime;
    }
}
