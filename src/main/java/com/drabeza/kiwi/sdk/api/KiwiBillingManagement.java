package com.drabeza.kiwi.sdk.api;

import com.drabeza.kiwi.sdk.api.model.FetchSubscriptionsListener;
import com.drabeza.kiwi.sdk.api.model.RegisterPurchaseCommand;
import com.drabeza.kiwi.sdk.api.model.RegisterSubscriptionCommand;
import com.drabeza.kiwi.sdk.api.model.RegisterSubscriptionListener;
import com.drabeza.kiwi.sdk.api.model.RestoreSubscriptionCommand;
import com.drabeza.kiwi.sdk.api.model.RestoreSubscriptionListener;
import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.api.model.SyncSubscriptionListener;
import com.drabeza.kiwi.sdk.api.model.UnregisteredSubscription;
import com.drabeza.kiwi.sdk.util.proguard.Keep;
import java.util.Set;
import java.util.concurrent.Future;

/** This install's subscriptions and their registration with the server. */
@Keep
public interface KiwiBillingManagement {
    Future<Void> fetchSubscriptions(FetchSubscriptionsListener listener);
    
    Set<Subscription> getLocalSubscriptions();
    
    Set<UnregisteredSubscription> getUnregisteredSubscriptions();
    
    Future<Void> register(RegisterSubscriptionCommand command, RegisterSubscriptionListener listener);
    
    Future<Void> registerOnDemandSubscription(RegisterPurchaseCommand command, RegisterSubscriptionListener listener);
    
    Future<Void> restore(RestoreSubscriptionCommand command, RestoreSubscriptionListener listener);
    
    Future<Void> syncSubscription(Subscription subscription, SyncSubscriptionListener listener);
}
