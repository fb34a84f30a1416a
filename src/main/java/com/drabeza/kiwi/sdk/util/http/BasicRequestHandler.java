package com.drabeza.kiwi.sdk.util.http;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** Hands back the reply itself, successful or not. */
@Keep
public class BasicRequestHandler implements RequestHandler<Response> {
    @Override
    public Response onSuccess(Response response) {
        return response;
    }

    @Override
    public Response onError(Response response) {
        return response;
    }

    @Override
    public Response getDefaultReturnValue() {
        return null;
    }
}
