/*
 * Push payload that adds a url read from the JSON key url; the Java code here never assigns it, so
 * it stays null unless Gson fills it.
 */
package com.drabeza.blockbuilder.push.sdk.model;

import com.google.gson.annotations.SerializedName;

public final class UrlPushPayload extends PushPayload {
    @SerializedName("url")
    private String url;

    public final String getUrl() {
        return this.url;
    }
}
