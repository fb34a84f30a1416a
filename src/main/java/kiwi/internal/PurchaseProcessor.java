package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.RegisterPurchaseListener;
import com.drabeza.kiwi.sdk.api.model.UnregisteredPurchase;

import java.util.Set;

/** Registers one one-off purchase; it stays pending until the server gives a final answer. */
class PurchaseProcessor implements Runnable {
    final SubscriptionService billingManager;
    final UnregisteredPurchase purchase;
    final RegisterPurchaseListener listener;

    PurchaseProcessor(SubscriptionService billingManager, UnregisteredPurchase purchase, RegisterPurchaseListener listener) {
        this.billingManager = billingManager;
        this.purchase = purchase;
        this.listener = listener;
    }

    @Override
    public void run() {
        Set<UnregisteredPurchase> pending = billingManager.purchaseStore.getUnregisteredPurchases();
        pending.add(purchase);
        billingManager.purchaseStore.saveUnregisteredPurchases(pending);
        new PurchaseRegistrationTask(billingManager.context, purchase, new PurchaseRegistrationCallback(this, pending, purchase)).run();
    }
}
