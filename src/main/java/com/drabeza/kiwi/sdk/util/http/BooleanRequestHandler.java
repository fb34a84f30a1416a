package com.drabeza.kiwi.sdk.util.http;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** True for a 2xx reply, false otherwise. */
@Keep
public class BooleanRequestHandler implements RequestHandler<Boolean> {
    @Override
    public Boolean onSuccess(Response response) {
        return Boolean.TRUE;
    }

    @Override
    public Boolean onError(Response response) {
        return Boolean.FALSE;
    }

    @Override
    public Boolean getDefaultReturnValue() {
        return Boolean.FALSE;
    }
}
