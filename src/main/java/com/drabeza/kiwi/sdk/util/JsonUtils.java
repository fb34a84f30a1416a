package com.drabeza.kiwi.sdk.util;

import com.drabeza.kiwi.sdk.util.log.KLog;
import com.drabeza.kiwi.sdk.util.proguard.Keep;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.type.TypeReference;

import java.io.InputStream;

/** JSON reading and writing for the SDK; failures are logged and give null. */
@Keep
public final class JsonUtils {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    static {
        MAPPER.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        MAPPER.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
        MAPPER.setSerializationInclusion(JsonSerialize.Inclusion.NON_NULL);
    }

    private JsonUtils() {}

    public static <T> T readValue(String json, Class<T> type) {
        try {
            return json == null ? null : MAPPER.readValue(json, type);
        } catch (Exception e) {
            KLog.e(JsonUtils.class, "KIWI_SDK", "Could not read {0}: {1}", type.getSimpleName(), e.getMessage());
            return null;
        }
    }

    public static <T> T readValue(String json, TypeReference<T> type) {
        try {
            return json == null ? null : MAPPER.<T>readValue(json, type);
        } catch (Exception e) {
            KLog.e(JsonUtils.class, "KIWI_SDK", "Could not read {0}: {1}", type.getType(), e.getMessage());
            return null;
        }
    }

    public static <T> T readValue(InputStream json, Class<T> type) {
        try {
            return MAPPER.readValue(json, type);
        } catch (Exception e) {
            KLog.e(JsonUtils.class, "KIWI_SDK", "Could not read {0}: {1}", type.getSimpleName(), e.getMessage());
            return null;
        }
    }

    public static <T> T readValue(InputStream json, TypeReference<T> type) {
        try {
            return MAPPER.<T>readValue(json, type);
        } catch (Exception e) {
            KLog.e(JsonUtils.class, "KIWI_SDK", "Could not read {0}: {1}", type.getType(), e.getMessage());
            return null;
        }
    }

    public static String writeValueAsString(Object value) {
        try {
            return MAPPER.writeValueAsString(value);
        } catch (Exception e) {
            KLog.e(JsonUtils.class, "KIWI_SDK", "Could not write {0}: {1}", value, e.getMessage());
            return null;
        }
    }
}
