package com.drabeza.kiwi.sdk.api.model;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** Receives the result of validating a promo code. */
@Keep
public interface PromocodeValidateListener {
    void onSuccess(String applicationData);
    
    void onInvalid();
    
    void onError();
}
