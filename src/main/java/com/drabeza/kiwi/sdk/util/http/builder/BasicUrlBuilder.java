package com.drabeza.kiwi.sdk.util.http.builder;

import com.drabeza.kiwi.sdk.util.log.KLog;
import com.drabeza.kiwi.sdk.util.proguard.Keep;

@Keep
public class BasicUrlBuilder extends UrlBuilder {

    public BasicUrlBuilder(final String url) {
        super(url);
    }

    @Override
    public UrlBuilder addQueryParameter(final String key, final String value) {
        return addQueryParameter(key, value, false);
    }

    @Override
    public UrlBuilder addQueryParameter(final String key, final String value, final boolean isRequiredParam) {
        if (value == null && isRequiredParam) {
            throw new IllegalArgumentException("Missing mandatory parameter: " + key);
        }
        else if (value != null) {
            this.builder.appendQueryParameter(key, value);
        }

        return this;
    }

    @Override
    public String build() {
        try {
            return this.builder.build().toString();
        }
        catch (final Exception ex) {
            KLog.e(this, "KIWI_SDK", "Error building url. message={0}", ex.getMessage(), ex);
        }

        return null;
    }
}
