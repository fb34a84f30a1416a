package com.drabeza.kiwi.sdk.util.http;

import com.drabeza.kiwi.sdk.util.JsonUtils;
import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.proguard.Keep;

import java.io.ByteArrayInputStream;

/** Reads a JSON response body into the given class; null when it cannot. */
@Keep
public class JsonBodyUnmarshaller<T> implements ResponseBodyUnmarshaller<T> {
    private final Class<T> type;

    public JsonBodyUnmarshaller(Class<T> type) {
        this.type = type;
    }

    @Override
    public T unmarshall(byte[] body) {
        if (body == null || body.length == 0) {
            return null;
        }
        return JsonUtils.readValue(new ByteArrayInputStream(body), type);
    }
}
