package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.RegisterSubscriptionListener;
import com.drabeza.kiwi.sdk.api.model.UnregisteredPurchase;

import java.util.Set;

/** Registers one on-demand subscription purchase; it stays pending, for the REGISTER_ON_DEMAND_SUBSCRIPTION sync (OnDemandRegistrar), until the server answers. */
class PurchaseManager implements Runnable {
    final SubscriptionService billing;
    final UnregisteredPurchase purchase;
    final RegisterSubscriptionListener listener;

    PurchaseManager(SubscriptionService billing, UnregisteredPurchase purchase, RegisterSubscriptionListener listener) {
        this.billing = billing;
        this.purchase = purchase;
        this.listener = listener;
    }

    @Override
    public void run() {
        Set<UnregisteredPurchase> pending = billing.purchaseStore.getUnregisteredPurchases();
        pending.add(purchase);
        billing.purchaseStore.saveUnregisteredPurchases(pending);
        SendSettings.getInstance(billing.context).setEnabled(SyncAction.REGISTER_ON_DEMAND_SUBSCRIPTION, true);
        new OnDemandRegistrationTask(billing.context, purchase, new SubscriptionRegistrationCallback2(this, pending, purchase)).run();
    }
}
