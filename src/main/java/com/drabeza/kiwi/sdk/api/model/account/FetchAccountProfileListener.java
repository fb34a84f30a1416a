package com.drabeza.kiwi.sdk.api.model.account;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** Receives the account profile. */
@Keep
public interface FetchAccountProfileListener extends FetchAccountOperationListener<AccountProfile> {
}
