package com.drabeza.kiwi.sdk.util.http;

import com.drabeza.kiwi.sdk.util.JsonUtils;
import com.drabeza.kiwi.sdk.util.http.parser.RequestBodyMarshaller;
import com.drabeza.kiwi.sdk.util.proguard.Keep;

import java.io.IOException;

/** Sends a request body as JSON. */
@Keep
public class JsonBodyMarshaller<T> implements RequestBodyMarshaller<T> {
    @Override
    public byte[] marshall(T body) throws IOException {
        String json = JsonUtils.writeValueAsString(body);
        if (json == null) {
            throw new IOException("Could not write request body as JSON: " + body);
        }
        return json.getBytes("UTF-8");
    }

    @Override
    public String getContentType() {
        return "application/json; charset=utf-8";
    }
}
