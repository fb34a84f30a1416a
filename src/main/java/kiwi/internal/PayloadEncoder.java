package kiwi.internal;

import com.drabeza.kiwi.sdk.util.JsonUtils;

import java.util.Map;

/** Encodes an event's key/value payload as the JSON text the event bundle carries. */
class PayloadEncoder {
    private String encoded;

    void encode(Map<String, String> payload) {
        encoded = payload == null ? null : JsonUtils.writeValueAsString(payload);
    }

    String getEncoded() {
        return encoded;
    }
}
