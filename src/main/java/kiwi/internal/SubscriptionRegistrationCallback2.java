/*
 * Callback for one on-demand subscription registration. On success it drops the purchase from the
 * pending set, saves the remaining set through the purchase store, then tells the owner's listener
 * which outcome occurred. On failure it leaves the set untouched and reports the subscription as
 * still processing.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.api.model.UnregisteredPurchase;
import com.drabeza.kiwi.sdk.billing.model.OperationStatus;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.Set;

/**
 * Handles the result of registering an on-demand subscription.
 */
class SubscriptionRegistrationCallback2 implements RegistrationCallback
{
    final PurchaseManager owner;
    final UnregisteredPurchase purchase;
    final Set pending;


    SubscriptionRegistrationCallback2(PurchaseManager owner, Set pending, UnregisteredPurchase purchase)
    {
        this.owner = owner;
        this.pending = pending;
        this.purchase = purchase;
    }

    @Override
    public void onSuccess(Subscription subscription, OperationStatus status)
    {
        KLog.d(this, "KIWI_SDK", "OnDemand Subscription was successfully registered! Status={0}, Subscription={1}", status, subscription);
        // Removal comes before the save, so the persisted set no longer holds this purchase. The
        // set passed in is changed in place.
        pending.remove(purchase);
        owner.billing.purchaseStore.saveUnregisteredPurchases(pending);

        try {

            // INVALID_PURCHASE and INVALID_SUBSCRIPTION both map to onInvalidSubscription. Any
            // status other than the four named goes to onProcessingSubscription.
            switch (status) {
                case INVALID_PURCHASE:
                case INVALID_SUBSCRIPTION:
                    owner.listener.onInvalidSubscription(subscription);
                    break;
                case REGISTERED:
                    owner.listener.onRegisteredSubscription(subscription);
                    break;
                case RESTORED:
                    owner.listener.onRestoredSubscription(subscription);
                    break;
                default:
                    KLog.d(this, "KIWI_SDK", "Inconsistent state on registerSubscription! OperationStatus is UNKNOWN but success state was handled!");
                    owner.listener.onProcessingSubscription();

            }
        } catch (Exception e) {
            // Listener exceptions are only logged. By this point the purchase has already been
            // removed and saved.
            KLog.e(this, "KIWI_SDK", "Error executing listener on registerSubscription. message={0}", e.getMessage(), e);
        }
    }

    @Override
    public void onFailure(OperationStatus _status)
    {
        KLog.d(this, "KIWI_SDK", "OnDemand Subscription was NOT successfully registered! Status={0}", _status);
        // Nothing is removed here, so the purchase stays in the pending set.
        try {
            owner.listener.onProcessingSubscription();
        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK", "Error executing listener on registerSubscription. message={0}", e.getMessage(), e);
        }
    }
}
