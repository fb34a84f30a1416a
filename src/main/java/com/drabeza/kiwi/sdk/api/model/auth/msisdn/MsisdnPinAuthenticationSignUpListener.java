package com.drabeza.kiwi.sdk.api.model.auth.msisdn;

import com.drabeza.kiwi.sdk.api.model.auth.SignUpResponse;
import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** Receives the result of a phone-number sign-up. */
@Keep
public interface MsisdnPinAuthenticationSignUpListener {
    void onSuccess(SignUpResponse response);
    
    void onError(SignUpResponse response);
}
