/*
 * Handles the outcome of registering one unregistered purchase and reports it to the
 * PurchaseProcessor's listener. On failure the purchase stays in the shared set and the listener
 * is told it is still processing. On success the purchase is removed from the set, the remaining
 * set is persisted through the billing manager's purchase store, and the response status is mapped
 * to one listener call. Exceptions thrown inside the try blocks are logged and swallowed.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.UnregisteredPurchase;
import com.drabeza.kiwi.sdk.billing.model.RegisterPurchaseResponse;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.Set;

class PurchaseRegistrationCallback implements PurchaseCallback {

	final PurchaseProcessor manager;
	/**
	 * Shared raw set of pending purchases, mutated in place here and saved as a whole.
	 */
	final Set purchases;
	final UnregisteredPurchase purchase;

	PurchaseRegistrationCallback(PurchaseProcessor manager, Set set, UnregisteredPurchase purchase) {
		this.manager = manager;
		this.purchases = set;
		this.purchase = purchase;
	}

	@Override
	public void onRegistrationFailed(RegisterPurchaseResponse registerPurchaseResponse) {
		KLog.d(this, "KIWI_SDK", "Purchase was NOT successfully registered! Status={0} Message={1}", new Object[] {registerPurchaseResponse.getStatus(), registerPurchaseResponse.getMessage()});
		try {
			manager.listener.onProcessingPurchase();
		} catch(Exception ex) {
			KLog.e(this, "KIWI_SDK", "Error executing listener on registerPurchase. message={0}", ex.getMessage(), ex);
		}
	}

	@Override
	public void onRegistrationSucceeded(RegisterPurchaseResponse registerPurchaseResponse) {
		RegisterPurchaseResponse.Status status = registerPurchaseResponse.getStatus();
		String message = registerPurchaseResponse.getMessage();
		String externalTransactionId = registerPurchaseResponse.getExternalTransactionId();
		KLog.d(this, "KIWI_SDK", "Purchase was successfully registered! Status={0}, Purchase={1}", new Object[] {registerPurchaseResponse.getStatus(), externalTransactionId});
		// Removal precedes the save so the persisted set excludes this purchase. It happens for
		// every status, including INVALID_PURCHASE and the error statuses.
		purchases.remove(purchase);
		// persist the remaining unregistered purchases
		manager.billingManager.purchaseStore.saveUnregisteredPurchases(purchases);
		// Only the status dispatch is guarded; an exception from saveUnregisteredPurchases above
		// propagates. A null status makes the switch throw NullPointerException, which this catch
		// logs.
		try {
			switch(status) {
			case SUCCESS:
				manager.listener.onRegisteredPurchase(externalTransactionId);
				break;
			case INVALID_PURCHASE:
				KLog.d(this, "KIWI_SDK", "Error on registerPurchase. Status:{0}, Message: {1}", new Object[] {
					status, message
				});
				manager.listener.onError(registerPurchaseResponse.getMessage());
				break;
			case VERIFICATION_ERROR:
			case INTERNAL_ERROR:
				KLog.d(this, "KIWI_SDK", "Platform error on registerPurchase. Status:{0}, Message: {1}", new Object[] {
					status, message
				});
				manager.listener.onProcessingPurchase();
				break;
			// Reached for any status not listed above.
			default:
				KLog.d(this, "KIWI_SDK", "Inconsistent state on registerPurchase! OperationStatus is UNKNOWN but success state was handled!");
				manager.listener.onError("Inconsistent state on registerPurchase! OperationStatus is UNKNOWN but success state was handled!");
				break;
			}
		} catch(Exception ex) {
			KLog.e(this, "KIWI_SDK", "Error executing listener on registerPurchase. message={0}", ex.getMessage(), ex);
		}
	}
}
