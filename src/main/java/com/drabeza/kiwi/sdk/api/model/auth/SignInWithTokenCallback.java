package com.drabeza.kiwi.sdk.api.model.auth;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** Receives the result of signing in with an auth token. */
@Keep
public interface SignInWithTokenCallback {
    void onSuccess(SignInWithTokenResponse response);

    void onError(SignInWithTokenResultStatus status);
}
