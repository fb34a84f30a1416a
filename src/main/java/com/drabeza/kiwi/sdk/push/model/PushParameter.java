package com.drabeza.kiwi.sdk.push.model;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** Keys of the extras a push message carries. */
@Keep
public enum PushParameter {
    CAMPAIGN_ID("campaign_id"),
    CAMPAIGN_NETWORK("campaign_network"),
    JSON_EXTRA("json_extra"),
    KIWI_PAYLOAD_EXTRA("kiwi_payload"),
    NOTIFICATION_ALERT("alert"),
    NOTIFICATION_CHANNEL_ID("channel_id"),
    NOTIFICATION_MESSAGE("message"),
    NOTIFICATION_OPEN_METHOD("open_method"),
    NOTIFICATION_TICKER("ticker"),
    PUBLICATION_ID("publication_id"),
    PUSH_ACTION("push_action"),
    PUSH_CONTENT_ID("push_content_id"),
    PUSH_TYPE("push_type");

    private final String keyName;

    PushParameter(String keyName) {
        this.keyName = keyName;
    }

    public String getKeyName() {
        return keyName;
    }
}
