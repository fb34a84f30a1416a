package com.drabeza.kiwi.sdk.util.http;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

import java.util.List;
import java.util.Map;

/** A server reply: status code, headers and body. */
@Keep
public class Response {
    private final int code;
    private final Map<String, List<String>> headers;
    private final ResponseBody body;

    public Response(int code, Map<String, List<String>> headers, ResponseBody body) {
        this.code = code;
        this.headers = headers;
        this.body = body;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public int code() {
        return code;
    }

    public ResponseBody body() {
        return body;
    }

    /** Header names are matched without regard to case; null when absent. */
    public String retrieveHeader(String name) {
        if (headers == null) {
            return null;
        }
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (entry.getKey() != null && entry.getKey().equalsIgnoreCase(name)
                    && entry.getValue() != null && !entry.getValue().isEmpty()) {
                return entry.getValue().get(0);
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "Response{code=" + code + ", body=" + body.asString() + "}";
    }
}
