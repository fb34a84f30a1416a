package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.smt;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** Receives the outcome of an SMT subscribe or cancel. */
@Keep
public interface SmtSubscriptionOperationCallback <T> {
    void onSuccess(T response);
    
    void onError(T response);
    
    void onNetworkUnavailable();
}
