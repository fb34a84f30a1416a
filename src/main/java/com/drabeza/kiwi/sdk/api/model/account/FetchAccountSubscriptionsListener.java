package com.drabeza.kiwi.sdk.api.model.account;

import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.util.proguard.Keep;
import java.util.Set;

/** Receives the account's subscriptions. */
@Keep
public interface FetchAccountSubscriptionsListener extends FetchAccountOperationListener<Set<Subscription>> {
}
