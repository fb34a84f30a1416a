/*
 * Implements the billing-management interface with methods that each record the call through
 * ApiBase.logCall and then return at once. Methods that return a Future give the one
 * FutureFactory.completedFuture builds from Void.class and null. The set getters give a new empty
 * HashSet. No listener argument is ever invoked, so callers get neither data nor callbacks.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.KiwiBillingManagement;
import com.drabeza.kiwi.sdk.api.model.FetchSubscriptionsListener;
import com.drabeza.kiwi.sdk.api.model.RegisterPurchaseCommand;
import com.drabeza.kiwi.sdk.api.model.RegisterSubscriptionCommand;
import com.drabeza.kiwi.sdk.api.model.RegisterSubscriptionListener;
import com.drabeza.kiwi.sdk.api.model.RestoreSubscriptionCommand;
import com.drabeza.kiwi.sdk.api.model.RestoreSubscriptionListener;
import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.api.model.SyncSubscriptionListener;
import com.drabeza.kiwi.sdk.api.model.UnregisteredSubscription;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Future;

/**
 * Placeholder implementation of the {@link KiwiBillingManagement} interface: every
 * operation only reports its name and returns an empty result.
 */
public class BillingManagementImpl extends ApiBase implements KiwiBillingManagement {

    public BillingManagementImpl() {
        super("KiwiBillingManagement");
    }

    @Override
    public Future<Void> fetchSubscriptions(FetchSubscriptionsListener fetchSubscriptionsListener) {
        logCall("fetchSubscriptions");
        // The listener is never called, so a caller that waits on it for the fetched subscriptions
        // gets no result.
        return FutureFactory.completedFuture(Void.class, null);
    }

    @Override
    public Set<Subscription> getLocalSubscriptions() {
        logCall("getLocalSubscriptions");
        // A fresh HashSet on each call, so a caller may add to it without changing later results.
        return new HashSet<>();
    }

    @Override
    public Set<UnregisteredSubscription> getUnregisteredSubscriptions() {
        logCall("getUnregisteredSubscriptions");
        return new HashSet<>();
    }

    @Override
    public Future<Void> register(RegisterSubscriptionCommand registerSubscriptionCommand, RegisterSubscriptionListener registerSubscriptionListener) {
        // The command and listener are not read; only the method name is logged.
        logCall("register");
        return FutureFactory.completedFuture(Void.class, null);
    }

    @Override
    public Future<Void> registerOnDemandSubscription(RegisterPurchaseCommand registerPurchaseCommand, RegisterSubscriptionListener registerSubscriptionListener) {
        logCall("registerOnDemandSubscription");
        return FutureFactory.completedFuture(Void.class, null);
    }

    @Override
    public Future<Void> restore(RestoreSubscriptionCommand restoreSubscriptionCommand, RestoreSubscriptionListener restoreSubscriptionListener) {
        logCall("restore");
        // Nothing is restored and the listener receives no callback, the same as in the other
        // operations.
        return FutureFactory.completedFuture(Void.class, null);
    }

    @Override
    public Future<Void> syncSubscription(Subscription subscription, SyncSubscriptionListener syncSubscriptionListener) {
        logCall("syncSubscription");
        return FutureFactory.completedFuture(Void.class, null);
    }
}
