package com.drabeza.kiwi.sdk.util.http;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

import java.util.LinkedHashMap;
import java.util.Map;

/** Request headers: the application key and, when signed in, the auth token. */
@Keep
public class Headers {
    public static final String APPLICATION_KEY = "X-Application-Key";
    public static final String AUTHENTICATION_TOKEN = "X-Auth-Token";

    private final Map<String, String> values = new LinkedHashMap<String, String>();

    private Headers() {}

    public static Headers create() {
        return new Headers();
    }

    public Headers withApplicationKey(String applicationKey) {
        return with(APPLICATION_KEY, applicationKey);
    }

    public Headers withAuthenticationToken(String authenticationToken) {
        return with(AUTHENTICATION_TOKEN, authenticationToken);
    }

    public Headers with(String name, String value) {
        if (value != null) {
            values.put(name, value);
        }
        return this;
    }

    public Map<String, String> asMap() {
        return values;
    }
}
