package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.RegisterSubscriptionListener;
import com.drabeza.kiwi.sdk.api.model.UnregisteredSubscription;

import java.util.Set;

/** Registers (or restores) one store subscription; it stays among the unregistered ones until the server answers. */
class SubscriptionRegistrar implements Runnable {
    final SubscriptionService manager;
    final UnregisteredSubscription subscription;
    final RegisterSubscriptionListener listener;

    SubscriptionRegistrar(SubscriptionService manager, UnregisteredSubscription subscription, RegisterSubscriptionListener listener) {
        this.manager = manager;
        this.subscription = subscription;
        this.listener = listener;
    }

    @Override
    public void run() {
        Set<UnregisteredSubscription> pending = manager.purchaseStore.getUnregisteredSubscriptions();
        pending.add(subscription);
        manager.purchaseStore.saveUnregisteredSubscriptions(pending);
        new RegisterSubscriptionTask(manager.context, subscription, new SubscriptionRegistrationCallback(this, pending, subscription)).run();
    }
}
