/*
 * UrlBuilder that ignores every query parameter and builds null, for callers needing a builder but
 * no URL; the base receives a null argument.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.util.http.builder.UrlBuilder;

public class NoOpUrlBuilder extends UrlBuilder {

    public NoOpUrlBuilder() {
        super(null);
    }

    @Override
    public UrlBuilder addQueryParameter(String key, String value) {
        return this;
    }

    @Override
    public UrlBuilder addQueryParameter(String key, String value, boolean shouldEncodeValue) {
        return this;
    }

    @Override
    public String build() {
        return null;
    }
}
