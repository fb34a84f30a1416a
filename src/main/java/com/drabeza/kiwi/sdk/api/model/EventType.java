package com.drabeza.kiwi.sdk.api.model;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** What an analytics event records; the id is what the event bundle carries. */
@Keep
public enum EventType {
    PUSH_RECEIVED(1),
    SESSION_START(2),
    SESSION_END(3),
    /** An app-named event (analytics().trackEvent); the name travels as the external type. */
    CUSTOM(4);

    private final Integer id;

    EventType(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }
}
