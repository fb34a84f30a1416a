package com.drabeza.kiwi.sdk.util.http;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

/**
 * Turns a reply into a result: onSuccess for 2xx, onError otherwise. When either throws, the
 * request gives getDefaultReturnValue().
 */
@Keep
public interface RequestHandler<T> {
    T onSuccess(Response response) throws Exception;

    T onError(Response response);

    T getDefaultReturnValue();
}
