package com.drabeza.kiwi.sdk.util.http;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** A handler that reacts to the reply and gives no result. */
@Keep
public abstract class RequestHandlerWithoutResult implements RequestHandler<Void> {
    @Override
    public Void onSuccess(Response response) throws Exception {
        handleSuccess(response);
        return null;
    }

    @Override
    public Void onError(Response response) {
        handleError(response);
        return null;
    }

    @Override
    public Void getDefaultReturnValue() {
        return null;
    }

    protected abstract void handleSuccess(Response response) throws Exception;

    protected abstract void handleError(Response response);
}
