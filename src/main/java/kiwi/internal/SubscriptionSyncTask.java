/*
 * Validates a subscription, checks connectivity and then runs a network sync in place, reporting
 * to an optional listener. A missing subscription or id logs a warning and calls onError. A
 * NetworkException raised inside the try calls onNetworkUnavailable instead.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.api.model.SyncSubscriptionListener;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.concurrent.Callable;

class SubscriptionSyncTask implements Callable<Void> {
  final SubscriptionService owner;
  final Subscription subscription;
  final SyncSubscriptionListener listener;

  SubscriptionSyncTask(final SubscriptionService owner,
      final Subscription subscription, 
      final SyncSubscriptionListener listener)
  {
    this.owner = owner;
    this.subscription = subscription;
    this.listener = listener;
  }
  
  public Void syncSubscription() {
    try {
      String errorMessage = null;
      if (subscription == null) {
        errorMessage = "Subscription can not be null.";
      } else if (subscription.getId() == null) {
        errorMessage = "SubscriptionId can not be null";
      }
      // Validation comes first, so bad input is reported without a connectivity check.
      if (errorMessage == null) {
        owner.connectivityChecker.assertConnectivity();
        NetworkSyncTask task = new NetworkSyncTask(
            owner.context, subscription, new SyncSubscriptionCallback(this));
        // run is called directly rather than handed to an executor, so the task's work starts on
        // this thread.
        task.run();
      } else {
        KLog.w(this, "KIWI_SDK", "Could not sync subscription. " + errorMessage);
        if (listener != null) {
          // Listener exceptions are caught and logged, so a failing callback cannot escape the
          // task.
          try {
            listener.onError();
          } catch (Exception e) {
            KLog.e(this, "KIWI_SDK",
                "Error executing listener on syncSubscription. message={0}",
                e.getMessage(), e);
          }
        }
      }
    } catch (NetworkException e) {
      KLog.d(this, "KIWI_SDK", "Device is not connected to the internet! " + 
          "Sync subscription will NOT be performed.");
      if (listener != null) {
        try {
          listener.onNetworkUnavailable();
        } catch (Exception e1) {
          KLog.e(this, "KIWI_SDK",
              "Error executing listener on syncSubscription. message={0}",
              e1.getMessage(), e1);
        }
      }
    }
    // A normal return is always null; outcomes reach callers only through the listener and the
    // log.
    return null;
  }

@Override
public Void call() throws Exception {
	return syncSubscription();
}

}
