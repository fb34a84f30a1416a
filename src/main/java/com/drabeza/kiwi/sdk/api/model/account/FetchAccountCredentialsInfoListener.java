package com.drabeza.kiwi.sdk.api.model.account;

import com.drabeza.kiwi.sdk.util.proguard.Keep;
import java.util.Set;

/** Receives the account's credentials. */
@Keep
public interface FetchAccountCredentialsInfoListener extends FetchAccountOperationListener<Set<AccountCredentialInfo>> {
}
