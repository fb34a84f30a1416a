package com.drabeza.kiwi.sdk.util.http.builder;

import android.net.Uri;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

import kiwi.internal.NoOpUrlBuilder;

@Keep
public abstract class UrlBuilder {

    protected Uri.Builder builder;

    protected UrlBuilder(final String url) {
        this.builder = Uri.parse(url).buildUpon();
    }

    public static UrlBuilder create(final String baseUrl) {
        UrlBuilder instance;

        try {
            instance = new BasicUrlBuilder(baseUrl);
        }
        catch (final Exception ex) {
            instance = new NoOpUrlBuilder();
        }

        return instance;
    }

    public abstract UrlBuilder addQueryParameter(String key, String value);

    public abstract UrlBuilder addQueryParameter(String key, String value, boolean isRequiredParam);

    public abstract String build();
}
