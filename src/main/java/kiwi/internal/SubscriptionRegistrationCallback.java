/*
 * Handles the outcome of registering one pending subscription. On success it drops that
 * subscription from the shared pending set, saves the reduced set and tells the registrar's
 * listener which status came back; on failure it only reports processing. Exceptions thrown by the
 * listener are logged and never propagate.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.api.model.UnregisteredSubscription;
import com.drabeza.kiwi.sdk.billing.model.OperationStatus;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.Set;

/**
* Implementation of {@link RegistrationCallback} that handles the result of
* registering a pending subscription.
*/
class SubscriptionRegistrationCallback implements RegistrationCallback {

  final SubscriptionRegistrar owner;
  /**
   * Shared with the registrar and saved as a whole; it is a raw Set, so nothing checks element
   * types.
   */
  final Set pendingSubscriptions;
  final UnregisteredSubscription subscription;

  SubscriptionRegistrationCallback(SubscriptionRegistrar owner, Set pendingSubscriptions, UnregisteredSubscription subscription) {
    this.owner = owner;
    this.pendingSubscriptions = pendingSubscriptions;
    this.subscription = subscription;
  }

  @Override
  public void onSuccess(Subscription subscription, OperationStatus status) {
    KLog.d(this, "KIWI_SDK", "Subscription was successfully registered! Status={0}, Subscription={1}", status, subscription);
    // The parameter shadows the field: the entry removed is the unregistered subscription this
    // callback was built for, while the listener gets the Subscription returned by registration.
    // Removal and saving happen before the listener runs, so a throwing listener cannot undo them.
    this.pendingSubscriptions.remove(this.subscription);
    owner.manager.purchaseStore.saveUnregisteredSubscriptions(this.pendingSubscriptions);

    try {
      switch (status) {
        case INVALID_SUBSCRIPTION:
          this.owner.listener.onInvalidSubscription(subscription);
          break;
        case REGISTERED:
          this.owner.listener.onRegisteredSubscription(subscription);
          break;
        case RESTORED:
          this.owner.listener.onRestoredSubscription(subscription);
          break;
        // Any other status is still reported as processing.
        default:
          KLog.d(this, "KIWI_SDK", "Inconsistent state on registerSubscription! OperationStatus is UNKNOWN but success state was handled!");
          this.owner.listener.onProcessingSubscription();
      }
    } catch (Exception e) {
      KLog.e(this, "KIWI_SDK", "Error executing listener on registerSubscription. message={0}", e.getMessage(), e);
    }
  }

  @Override
  public void onFailure(OperationStatus status) {
    KLog.d(this, "KIWI_SDK", "Subscription was NOT successfully registered! Status={0}", status);
    try {
      // The pending set is left as it is, so the subscription stays saved as unregistered.
      this.owner.listener.onProcessingSubscription();
    } catch (Exception e) {
      KLog.e(this, "KIWI_SDK", "Error executing listener on registerSubscription. message={0}", e.getMessage(), e);
    }
  }
}
