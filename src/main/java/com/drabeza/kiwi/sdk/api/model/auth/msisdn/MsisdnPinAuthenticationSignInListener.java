package com.drabeza.kiwi.sdk.api.model.auth.msisdn;

import com.drabeza.kiwi.sdk.api.model.auth.SignInResponse;
import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** Receives the result of a phone-number sign-in. */
@Keep
public interface MsisdnPinAuthenticationSignInListener {
    void onSuccess(SignInResponse response);
    
    void onError(SignInResponse response);
}
