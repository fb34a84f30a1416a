package com.drabeza.kiwi.sdk.api.model.account;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** Receives the result of fetching part of the account. */
@Keep
public interface FetchAccountOperationListener <T> {
    void onSuccess(T result);
    
    void onError(FetchAccountResponse response);
}
