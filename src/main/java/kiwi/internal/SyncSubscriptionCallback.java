/*
 * Relays a subscription sync result to the listener of the owning SubscriptionSyncTask: success
 * passes the subscription to onSuccess, and failure calls onError. Both paths log first, skip the
 * listener when it is null, and log any exception it throws instead of propagating it.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.api.model.SyncSubscriptionListener;
import com.drabeza.kiwi.sdk.util.log.KLog;

class SyncSubscriptionCallback implements SyncResultListener {

  final SubscriptionSyncTask owner;

  SyncSubscriptionCallback(SubscriptionSyncTask owner) {
    this.owner = owner;
  }

  @Override
  public void onSuccess(Subscription subscription) {
    KLog.d(this,
        "KIWI_SDK",
        "Subscription was successfully synchronized! Subscription={0}",
        subscription);

    // The listener is read from the owner when the callback fires, not at construction, so a
    // listener set later is still reached.
    SyncSubscriptionListener listener = owner.listener;
    if (listener != null) {
      try {
        listener.onSuccess(subscription);
      } catch (Exception e) {
        KLog.e(this,
            "KIWI_SDK",
            "Error executing listener on syncSubscription. message={0}",
            e.getMessage(), e);
      }
    }
  }

  @Override
  public void onFailure() {
    KLog.d(this,
        "KIWI_SDK",
        "Subscription was NOT successfully synchronized!");

    SyncSubscriptionListener listener = owner.listener;
    if (listener != null) {
      try {
        listener.onError();
      } catch (Exception e) {
        KLog.e(this,
            "KIWI_SDK",
            "Error executing listener on syncSubscription. message={0}",
            e.getMessage(), e);
      }
    }
  }

}
