package com.drabeza.kiwi.sdk.util.http;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** Whether a request body is sent gzipped: GZIP_IF_BETTER does so when that makes it smaller. */
@Keep
public enum CompressPolicy {
    GZIP_IF_BETTER,
    NOTHING;
}
