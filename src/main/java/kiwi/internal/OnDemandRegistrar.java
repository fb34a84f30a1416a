/*
 * Registers stored unregistered on-demand purchases once the user is installed and connectivity is
 * confirmed. matches runs one OnDemandRegistrationTask per flagged purchase on the calling thread,
 * learns each outcome from a RegistrationListener, and saves back every purchase that was not
 * flagged or did not succeed. It returns true only when nothing is left to register; every other
 * path, exceptions included, returns false.
 */
package kiwi.internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.api.model.UnregisteredPurchase;
import com.drabeza.kiwi.sdk.billing.model.OperationStatus;
import com.drabeza.kiwi.sdk.context.system.SystemInformation;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Register onDemand subscriptions
 */
public class OnDemandRegistrar implements ContextChecker {

    private Context context;

    private UserSession userStore;

    private SystemInformation systemInfo;

    private PurchaseStore purchaseStore;

    /**
     * Must run before matches, which uses the stores and system information created here.
     */
    @Override
    public void initialize(Context context) {
        this.context = context;
        userStore = UserSession.getInstance(context);
        systemInfo = new SystemInformation(context);
        purchaseStore = new PurchaseStore(context);
    }

    @Override
    public boolean matches(Map<String, String> extraInfo) {
        KLog.d(this, "KIWI_SDK", "Register OnDemand Subscription starting...");
        try {

            // Returns before any connectivity check, leaving the stored purchases untouched.
            if (!userStore.isUserInstalled()) {
                KLog.d(this, "KIWI_SDK", "User is not installed yet! "
                        + "The registerAsync of onDemand subscription will be performed later!");
                return false;
            }

            // If this throws, the catch blocks below log the failure and the method returns false.
            systemInfo.assertConnectivity();

            Set<UnregisteredPurchase> purchases = purchaseStore.getUnregisteredPurchases();
            // A null or empty set counts as success and nothing is saved.
            if (purchases == null || purchases.isEmpty()) {
                KLog.w(this, "KIWI_SDK", "No onDemand subscription was found to registerAsync! "
                        + "The syncBuffer handle will finish with success.");
                return true;
            }

            Set<UnregisteredPurchase> purchasesNotRegistered = new HashSet<UnregisteredPurchase>();

            for (UnregisteredPurchase purchasesToRegister : purchases) {
                // A null flag counts as false, so such a purchase is kept as unregistered without
                // an attempt.
                boolean shouldRegisterSubscription = Boolean.TRUE.equals(purchasesToRegister.getShouldRegisterSubscription());
                if (shouldRegisterSubscription) {
                    RegistrationListener callback = new RegistrationListener();
                    
                    OnDemandRegistrationTask onDemandSubscriptionTask =
                            new OnDemandRegistrationTask(context, purchasesToRegister, callback);
                    // run is called on this thread and the listener's flag is read right after it
                    // returns; a callback that has not fired by then leaves the purchase kept.
                    onDemandSubscriptionTask.run();
                    
                    if (!callback.isSucceeded()) {
                        purchasesNotRegistered.add(purchasesToRegister);
                    }

                } else {
                    purchasesNotRegistered.add(purchasesToRegister);
                }
            }
            
            // Saves both the failed and the unflagged purchases, so a later call finds them again.
            purchaseStore.saveUnregisteredPurchases(purchasesNotRegistered);
            
            // Counts successes as a difference: with 5 purchases and 2 kept, it logs 3.
            KLog.d(this, "KIWI_SDK", "{0} onDemand subscriptions were registered successfully!",
                    (purchases.size() - purchasesNotRegistered.size()));

            if (purchasesNotRegistered.isEmpty()) {
                KLog.d(this, "KIWI_SDK", "All onDemand subscriptions were registered successfully.");
                return true;
            } else {
                KLog.d(this, "KIWI_SDK", "{0}/{1} onDemand subscriptions were not registered successfully.",
                        purchasesNotRegistered.size(), purchases.size());
                
                return false;
            }
        } catch (NetworkException e) {
            KLog.d(this, "KIWI_SDK", "Device is not connected to the internet! "
                    + "Register onDemand subscription will be done later.");
        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK", "Error trying register onDemand subscription to remote!", e);
        }

        // Only reached after one of the exceptions above was caught.
        return false;
    }

    class RegistrationListener implements RegistrationCallback {

        /**
         * Starts false and only onSuccess sets it true, so a listener that is never called reports
         * failure.
         */
        private boolean succeeded;

        private RegistrationListener() {
        }

        public boolean isSucceeded() {
            return succeeded;
        }

        @Override
        public void onSuccess(Subscription subscription, OperationStatus status) {
            succeeded = true;
        }

        @Override
        public void onFailure(OperationStatus status) {
            succeeded = false;
        }

    }
    
}
