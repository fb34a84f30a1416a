package com.drabeza.kiwi.sdk.api.model;

import com.drabeza.kiwi.sdk.util.proguard.Keep;
import java.util.Set;

/** Receives the subscriptions fetched from the server. */
@Keep
public interface FetchSubscriptionsListener {
    void onSuccess(Set<Subscription> subscriptions);
    
    void onError();
}
