package com.drabeza.kiwi.sdk.provider.purchase.google.api.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.drabeza.kiwi.sdk.api.model.RegisterPurchaseCommand;
import com.drabeza.kiwi.sdk.api.model.RegisterSubscriptionCommand;
import com.drabeza.kiwi.sdk.api.model.RegisterSubscriptionListener;
import com.drabeza.kiwi.sdk.api.model.RestoreSubscriptionCommand;
import com.drabeza.kiwi.sdk.api.model.RestoreSubscriptionListener;
import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.api.model.SubscriptionPlatform;
import com.drabeza.kiwi.sdk.api.model.SubscriptionStatus;
import com.drabeza.kiwi.sdk.api.model.SubscriptionType;
import com.drabeza.kiwi.sdk.provider.purchase.google.api.KiwiPurchaseGooglePlay;
import com.drabeza.kiwi.sdk.provider.purchase.google.api.impl.listener.RestoreOnDemandSubscriptionInternalListener;
import com.drabeza.kiwi.sdk.provider.purchase.google.api.model.FetchGooglePlayPurchasesListener;
import com.drabeza.kiwi.sdk.provider.purchase.google.api.model.GooglePlayOnDemandSubscriptionFlowFinishedCallback;
import com.drabeza.kiwi.sdk.provider.purchase.google.api.model.GooglePlayRestoreSubscriptionCallback;
import com.drabeza.kiwi.sdk.provider.purchase.google.api.model.GooglePlaySubscriptionFlowFinishedListener;
import com.drabeza.kiwi.sdk.provider.purchase.google.api.model.GoogleReceiptData;
import com.drabeza.kiwi.sdk.provider.purchase.google.api.model.SubscriptionResult;
import com.drabeza.kiwi.sdk.provider.purchase.google.billing.external.model.IabException;
import com.drabeza.kiwi.sdk.provider.purchase.google.billing.external.model.IabHelper;
import com.drabeza.kiwi.sdk.provider.purchase.google.billing.external.model.IabResult;
import com.drabeza.kiwi.sdk.provider.purchase.google.billing.external.model.Inventory;
import com.drabeza.kiwi.sdk.provider.purchase.google.billing.external.model.Purchase;
import com.drabeza.kiwi.sdk.provider.purchase.google.billing.external.model.SkuDetails;
import com.drabeza.kiwi.sdk.util.JsonUtils;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Obtained only through getInstance, so the app shares one billing helper, one setup flag and one
 * executor.
 */
public class KiwiPurchaseGooglePlayImpl implements KiwiPurchaseGooglePlay {

	/**
	 * Cached singleton; it is assigned only when the Kiwi SDK reported a successful
	 * initialization.
	 */
	private static KiwiPurchaseGooglePlayImpl instance;

	final KiwiSDK kiwiSdk;
	private final Context context;
	/**
	 * Written by the setup-finished callback and polled by waitSetupFinish on another thread,
	 * hence volatile. It becomes true when setup completes even if setup failed, so it means
	 * "setup attempt done", not "billing available".
	 */
	private volatile boolean setupFinished;
	/**
	 * Null until initializeSDK or setupBilling runs; each of those disposes the previous helper
	 * and replaces it.
	 */
	IabHelper iabHelper;
	/**
	 * A single worker thread, so queued tasks run one at a time in submission order. Blocking
	 * calls such as iabHelper.queryInventory run here instead of on the UI thread.
	 */
	Executor executor = Executors.newSingleThreadExecutor();

	/**
	 * Private so that instances come only from getInstance.
	 */
	private KiwiPurchaseGooglePlayImpl(Context context, KiwiSDK kiwiSdk) {
		this.context = context;
		this.kiwiSdk = kiwiSdk;
	}

	@Override
	public void disposePurchaseFlow() {
		// The helper reference is kept after dispose, so isServiceConnected and
		// isSubscriptionSupported still ask the disposed helper until a new setup replaces it. Any
		// exception is logged and swallowed.
		try {
			if (iabHelper != null) {
				iabHelper.dispose();
			}
		} catch (Exception e) {
			KLog.e(this, "KIWI_SDK_PP_GP", "Error disposing GooglePlay purchase flow. message={0}.", e.getMessage(), e);
		}
	}

	@Override
	public void fetchPurchasesDirectly(final FetchGooglePlayPurchasesListener purchasesListener) {
		try {
			// The query is asynchronous and the listener fires later. If iabHelper is still null,
			// the NullPointerException lands in the outer catch and purchasesListener.onError is
			// called at once.
			iabHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {

				@Override
				public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
					if (result != null && result.isSuccess()) {
						if (purchasesListener != null) {
							// App listener exceptions are caught here so they do not escape into
							// IabHelper's callback thread.
							try {
								purchasesListener.onSuccess(inventory.getAllPurchases());
							} catch (Exception e) {
								KLog.e(this, "KIWI_SDK_PP_GP", "Error occurred on app when handling success of fetchSubscriptionsDirectly! message={0}", e.getMessage(), e);
							}
						}
					} else {
						if (purchasesListener != null) {
							try {
								purchasesListener.onError();
							} catch (Exception e) {
								KLog.e(this, "KIWI_SDK_PP_GP", "Error occurred on app when handling error of fetchSubscriptionsDirectly! message={0}", e.getMessage(), e);
							}
						}
					}
				}
			});
		} catch (Exception e) {
			KLog.e(this, "KIWI_SDK_PP_GP", "Error querying for subscriptions on Google Play. message={0}.", e.getMessage(), e);
			if (purchasesListener != null) {
				try {
					purchasesListener.onError();
				} catch (Exception ex) {
					KLog.e(this, "KIWI_SDK_PP_GP", "Error occurred on app when handling error of fetchSubscriptionsDirectly! message={0}", ex.getMessage(), ex);
				}
			}
		}
	}

	@Override
	public Subscription findUserSubscriptionForPurchase(Purchase purchase) {
		try {
			// A null purchase yields null. In-app items are matched by the on-demand token stored
			// in extra data, and all other item types by the external transaction id.
			if (purchase != null) {
				if (Purchase.ITEM_TYPE_INAPP.equals(purchase.getItemType())) {
					return findOnDemandSubscription(purchase);
				} else {
					return findLocalSubscription(purchase);
				}
			} else {
				return null;
			}
		} catch (Exception e) {
			// Any exception during the lookup, for example from the Kiwi SDK, makes the method
			// return null as if no match existed.
			KLog.e(this, "KIWI_SDK_PP_GP", "Error searching for subscription for purchase = " + purchase);
			return null;
		}
	}

	@Override
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// Forwards the activity result so IabHelper can finish a flow started by a launch
			// method and fire its purchase listener. False means the result was not handled, or
			// that the helper was missing or threw.
			return iabHelper.handleActivityResult(requestCode, resultCode, data);
		} catch (Exception e) {
			KLog.e(this, "KIWI_SDK_PP_GP", "Error handling purchase flow result. message={0}.", e.getMessage(), e);
			return false;
		}
	}

	@Override
	public void initializeSDK(String publicKey, Activity activity) {
		// Defaults consumeExpired to true, so expired on-demand purchases are consumed once setup
		// finishes.
		initializeSDK(publicKey, activity, true);
	}

	@Override
	public boolean isServiceConnected() {
		if (iabHelper != null) {
			try {
				return iabHelper.isServiceConnected();
			} catch (Exception e) {
				KLog.e(this, "KIWI_SDK_PP_GP", "Error checking if Service is connected. message={0}", e.getMessage(), e);
				return false;
			}
		} else {
			return false;
		}
	}

	@Override
	public boolean isSetupFinished() {
		return setupFinished;
	}

	@Override
	public boolean isSubscriptionSupported() {
		if (iabHelper != null) {
			try {
				// Returns false both when the helper reports no subscription support and when the
				// check throws.
				return iabHelper.subscriptionsSupported();
			} catch (Exception e) {
				KLog.e(this, "KIWI_SDK_PP_GP", "Error checking if subscription is supported. message={0}", e.getMessage(), e);
				return false;
			}
		} else {
			return false;
		}

	}

	@Override
	public void launchOnDemandSubscriptionFlow(final Activity activity, final String sku, final int requestCode, final String payload,
			final GooglePlayOnDemandSubscriptionFlowFinishedCallback callback) {
		// The work goes to the executor because queryInventory blocks while it waits on Google
		// Play.
		KLog.d(this, "KIWI_SDK_PP_GP", "Launching onDemand subscription flow on GooglePlay! sku={0}, requestCode={1}, payload={2}.", sku, requestCode, payload);
		try {
			executor.execute(new Runnable() {

				@Override
				public void run() {
					try {
						// queryInventory returns null on any failure; a null inventory then leaves
						// purchase null, so a failed query falls through to a brand new purchase
						// flow.
						Inventory inventory = queryInventory(sku);
						Purchase purchase = null;
						if (inventory != null) {
							purchase = inventory.getPurchase(sku);
						}
						// An existing purchase for the SKU is reconciled with Kiwi instead of
						// bought again; only if its subscription is not ACTIVE is it consumed and
						// bought anew.
						if (purchase != null) {
							// has already purchased, so lets restore this as a subscription: this call has a callback
							handleOnDemandPurchase(activity, sku, requestCode, payload, inventory, purchase, callback);
						} else {
							// new purchase: launch it
							launchOnDemandPurchaseFlow(activity, sku, requestCode, payload, callback);
						}
					} catch (Exception e) {
						KLog.e(this, "KIWI_SDK_PP_GP", "Unknown error happened while trying to perform onDemand subscription.Error: {0}", e.getMessage(), e);
						// Any unexpected exception in the background task ends the flow with
						// onErrorProcessing on the app callback.
						notifyOnDemandError(callback);
					}
				}
			});
		} catch (Exception e) {
			KLog.e(this, "KIWI_SDK_PP_GP", "Error launching GooglePlay onDemand subscription flow. message={0}.", e.getMessage(), e);
			notifyOnDemandError(callback);
		}
	}

	@Override
	public void launchSubscriptionPurchaseFlow(final Activity activity, final String sku, final int requestCode, final String payload,
			final GooglePlaySubscriptionFlowFinishedListener flowListener) {
		KLog.d(this, "KIWI_SDK_PP_GP", "Launching purchase flow on GooglePlay! sku={0}, requestCode={1}, payload={2}.", sku, requestCode, payload);
		try {
			// Unlike the on-demand flow, this launch runs on the caller's thread rather than being
			// posted to the UI thread. The payload is passed as the developer payload of the
			// purchase.
			iabHelper.launchSubscriptionPurchaseFlow(activity, sku, requestCode, new IabHelper.OnIabPurchaseFinishedListener() {

				@Override
				public void onIabPurchaseFinished(final IabResult result, final Purchase purchase) {
					// The result is handled on the executor because it does a blocking inventory
					// query and a Kiwi registration.
					executor.execute(new Runnable() {

						public void run() {
							if (result != null && result.isSuccess()) {
								KLog.d(this, "KIWI_SDK_PP_GP", "onIabPurchaseFinished with success! purchase={0}", purchase.getRawJson());
								try {
									// A fresh synchronous query for this one SKU, with details,
									// supplies the SkuDetails that buildReceiptData adds to the
									// receipt.
									Inventory inv = iabHelper.queryInventory(true, Arrays.asList(purchase.getSku()));
									GoogleReceiptData receiptData = buildReceiptData(purchase, inv);
									// The Google purchase token serves as the transaction id, and
									// the command is typed as an auto-renewing Google
									// subscription.
									RegisterSubscriptionCommand registerSubscriptionCommand = new RegisterSubscriptionCommand().withTransactionId(purchase.getToken()).withSku(purchase.getSku())
											.withReceiptData(JsonUtils.writeValueAsString(receiptData)).withSubscriptionPlatform(SubscriptionPlatform.GOOGLE)
											.withSubscriptionType(SubscriptionType.AUTO_RENEWABLE);
									KLog.d(this, "KIWI_SDK_PP_GP", "Trying register the subscription!");
									// Each of the five Kiwi outcomes is forwarded to flowListener,
									// which may be null; exceptions thrown by the app listener are
									// only logged.
									kiwiSdk.subscription().register(registerSubscriptionCommand, new RegisterSubscriptionListener() {

										@Override
										public void onError() {
											KLog.e(this, "KIWI_SDK_PP_GP", "onError - kiwi register subscription.");
											if (flowListener != null) {
												try {
													flowListener.onError();
												} catch (Exception e) {
													KLog.d(this, "KIWI_SDK_PP_GP",
															"Error occurred on app when handling onError of kiwi register flow! message={0}", e.getMessage(),
															e);
												}
											}
										}

										@Override
										public void onInvalidSubscription(Subscription subscription) {
											KLog.d(this, "KIWI_SDK_PP_GP", "onInvalidSubscription. {0}", subscription);
											if (flowListener != null) {
												try {
													// An invalid registration still hands the app the
													// subscription Kiwi returned, through onInvalid.
													SubscriptionResult result = new SubscriptionResult();
													result = result.withSubscription(subscription);
													flowListener.onInvalid(result);
												} catch (Exception e) {
													KLog.d(this, "KIWI_SDK_PP_GP",
															"Error occurred on app when handling invalidSubscription of kiwi register flow! message={0}",
															e.getMessage(), e);
												}
											}
										}

										@Override
										public void onProcessingSubscription() {
											KLog.d(this, "KIWI_SDK_PP_GP", "onProcessing when trying register subscription in kiwi.");
											if (flowListener != null) {
												try {
													// A subscription still processing is reported
													// through onSuccess with an empty
													// SubscriptionResult: no subscription and no flags
													// set.
													SubscriptionResult result = new SubscriptionResult();
													flowListener.onSuccess(result);
												} catch (Exception e) {
													KLog.d(this, "KIWI_SDK_PP_GP",
															"Error occurred on app when handling onProcessing of kiwi register flow! message={0}", e.getMessage(),
															e);
												}
											}
										}

										@Override
										public void onRegisteredSubscription(Subscription subscription) {
											KLog.d(this, "KIWI_SDK_PP_GP", "onRegisteredSubscription. {0}", subscription);
											if (flowListener != null) {
												try {
													// A newly registered subscription sets only
													// markRestored; the restored case below sets both
													// markRestored and markRegistered.
													SubscriptionResult result = new SubscriptionResult()
															.withSubscription(subscription).markRestored();
													flowListener.onSuccess(result);
												} catch (Exception e) {
													KLog.d(this, "KIWI_SDK_PP_GP",
															"Error occurred on app when handling success of kiwi register flow! message={0}", e.getMessage(),
															e);
												}
											}
										}

										@Override
										public void onRestoredSubscription(Subscription subscription) {
											KLog.d(this, "KIWI_SDK_PP_GP", "onRestoredSubscription. {0}", subscription);
											if (flowListener != null) {
												try {
													SubscriptionResult result = new SubscriptionResult()
															.withSubscription(subscription).markRestored().markRegistered();
													flowListener.onSuccess(result);
												} catch (Exception e) {
													KLog.d(this, "KIWI_SDK_PP_GP",
															"Error occurred on app when handling success of kiwi register flow! message={0}", e.getMessage(),
															e);
												}
											}
										}
									});
								} catch (Exception e) {
									// Failures while querying, building the receipt, serializing
									// or calling register all end in flowListener.onError.
									KLog.e(this, "KIWI_SDK_PP_GP", "Error occurring trying register the subscription! message={0}.", e.getMessage(), e);
									if (flowListener != null) {
										try {
											flowListener.onError();
										} catch (Exception exception) {
											KLog.d(this, "KIWI_SDK_PP_GP",
													"Error occurred on app when handling onProcessing of launchSubscriptionPurchaseFlow! message={0}",
													exception.getMessage(), exception);
										}
									}
								}
							} else {
								// Covers failed, cancelled and null results alike; a null result
								// is logged as UNKNOWN.
								KLog.d(this, "KIWI_SDK_PP_GP", "launchSubscriptionPurchaseFlow with error! Message: {0}", result != null ? result.getMessage() : "UNKNOWN");
								if (flowListener != null) {
									try {
										flowListener.onError();
									} catch (Exception e) {
										KLog.d(this, "KIWI_SDK_PP_GP",
												"Error occurred on app when handling error of launchSubscriptionPurchaseFlow! message={0}", e.getMessage(), e);
									}
								}
							}
							KLog.d(this, "KIWI_SDK_PP_GP", "Purchase flow on GooglePlay finish!");
						}
					});
				}
			}, payload);
		} catch (Exception e) {
			// Reached when the launch itself throws, for example with no helper set up; the
			// listener then gets onError synchronously.
			KLog.e(this, "KIWI_SDK_PP_GP", "Error launching GooglePlay purchase flow. message={0}.", e.getMessage(), e);
			if (flowListener != null) {
				try {
					flowListener.onError();
				} catch (Exception ex) {
					KLog.d(this, "KIWI_SDK_PP_GP", "Error occurred on app when handling error of launchSubscriptionPurchaseFlow! message={0}",
							ex.getMessage(), ex);
				}
			}
		}
	}

	@Override
	public void restoreOnDemandSubscription(final String sku, final GooglePlayRestoreSubscriptionCallback googlePlayRestoreSubscriptionCallback) {
		try {
			KLog.d(this, "KIWI_SDK_PP_GP", "Launching restoreOnDemandSubscription flow on GooglePlay! sku={0}.", sku);

			// Runs on the executor because queryInventory blocks.
			executor.execute(new Runnable() {

				@Override
				public void run() {
					try {
						Inventory inventory = queryInventory(sku);
						if (inventory != null) {
							Purchase purchase = inventory.getPurchase(sku);
							// No purchase for the SKU means nothing can be restored, so the app
							// gets onInvalid with an empty result rather than an error.
							if (purchase == null) {
								KLog.i(this, "KIWI_SDK_PP_GP", "No purchase found for the sent sku. Invalid restore");
								SubscriptionResult result = new SubscriptionResult();
								notifyRestoreInvalid(googlePlayRestoreSubscriptionCallback, result);
							} else {
								restoreOnDemandFromPurchase(inventory, purchase, googlePlayRestoreSubscriptionCallback);
							}
						} else {
							KLog.e(this, "KIWI_SDK_PP_GP", "Error retrieving google's Inventory. Can't perform restore");
							notifyRestoreError(googlePlayRestoreSubscriptionCallback);
						}
					} catch (Exception e) {
						KLog.e(this, "KIWI_SDK_PP_GP", "Error trying to restore onDemandSubscription. Error={0}", e.getMessage(), e);
						notifyRestoreError(googlePlayRestoreSubscriptionCallback);
					}
				}
			});
		} catch (Exception e) {
			KLog.e(this, "KIWI_SDK_PP_GP", "Error trying to restore onDemandSubscription. Error={0}", e.getMessage(), e);
			notifyRestoreError(googlePlayRestoreSubscriptionCallback);
		}
	}

	@Override
	public void restoreSubscription(final String sku, final GooglePlayRestoreSubscriptionCallback googlePlayRestoreSubscriptionCallback) {
		try {
			// First an asynchronous query of the whole inventory to check ownership; the handling
			// then moves to the executor, where a blocking query is allowed.
			iabHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {

				@Override
				public void onQueryInventoryFinished(final IabResult result, final Inventory inventory) {
					executor.execute(new Runnable() {

						public void run() {
							if (result != null && result.isSuccess()) {
								KLog.d(this, "KIWI_SDK_PP_GP", "onQueryInventory successfully!");
								new ArrayList<Purchase>();
								Purchase purchase = inventory.getPurchase(sku);
								// An unowned SKU is reported as invalid with an empty result.
								if (purchase == null) {
									KLog.d(this, "KIWI_SDK_PP_GP", "User is not subscribed in sku {0} and platform {1}", sku,
											SubscriptionPlatform.GOOGLE);
									notifyRestoreInvalid(googlePlayRestoreSubscriptionCallback, new SubscriptionResult());
								} else {
									// A second, synchronous query for the single SKU fetches its
									// details for the receipt. If it returns null,
									// buildReceiptData throws inside
									// restorePurchaseAsSubscription, and that surfaces as
									// notifyRestoreError.
									Inventory inv = queryInventory(sku);
									restorePurchaseAsSubscription(inv, purchase, googlePlayRestoreSubscriptionCallback);
								}
							} else {
								KLog.d(this, "KIWI_SDK_PP_GP", "restoreSubscription finished with error!");
								notifyRestoreError(googlePlayRestoreSubscriptionCallback);
							}
						}
					});
				}
			});
		} catch (Exception e) {
			KLog.e(this, "KIWI_SDK_PP_GP", "Error querying for subscriptions on Google Play. message={0}.", e.getMessage(), e);
			notifyRestoreError(googlePlayRestoreSubscriptionCallback);
		}
	}

	@Override
	public void restoreSubscriptionFromPurchase(final Purchase purchase, final GooglePlayRestoreSubscriptionCallback callback) {
		try {
			KLog.d(this, "KIWI_SDK_PP_GP", "Launching restoreSubscription from purchase flow on GooglePlay! Purchase={0}.", purchase);

			executor.execute(new Runnable() {

				@Override
				public void run() {
					try {
						// A null purchase is reported as invalid. Otherwise the item type picks
						// the path: in-app items are restored as on-demand subscriptions, and
						// anything else as an auto-renewing subscription.
						if (purchase != null) {
							Inventory inventory = queryInventory(purchase.getSku());
							if (inventory != null) {
								if (Purchase.ITEM_TYPE_INAPP.equals(purchase.getItemType())) {
									KLog.i(this, "KIWI_SDK_PP_GP", "Will restore purchase as an onDemand subscription");
									restoreOnDemandFromPurchase(inventory, purchase, callback);
								} else {
									KLog.i(this, "KIWI_SDK_PP_GP", "Will restore purchase as a regular subscription");
									restorePurchaseAsSubscription(inventory, purchase, callback);
								}
							} else {
								KLog.e(this, "KIWI_SDK_PP_GP", "Error retrieving google's Inventory. Can't perform restore");
								notifyRestoreError(callback);
							}
						} else {
							KLog.e(this, "KIWI_SDK_PP_GP", "Null purchase sent. Invalid restore");
							SubscriptionResult result = new SubscriptionResult();
							notifyRestoreInvalid(callback, result);
						}
					} catch (Exception e) {
						KLog.e(this, "KIWI_SDK_PP_GP", "Error trying to restore subscription from purchase. Error={0}", e.getMessage(), e);
						notifyRestoreError(callback);
					}
				}
			});
		} catch (Exception e) {
			KLog.e(this, "KIWI_SDK_PP_GP", "Error trying to restore subscription from purchase. Error={0}", e.getMessage(), e);
			notifyRestoreError(callback);
		}
	}

	@Override
	public void setupBilling(String publicKey) {
		// Same setup as initializeSDK, but it never consumes expired purchases after setup.
		try {
			if (iabHelper != null) {
				iabHelper.dispose();
			}
			iabHelper = new IabHelper(context, publicKey);

			// Reset before startSetup so that waitSetupFinish waits for this new setup and not a
			// previous one.
			this.setupFinished = false;

			iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {

				@Override
				public void onIabSetupFinished(IabResult result) {
					if (result != null && !result.isSuccess()) {
						KLog.e(this, "KIWI_SDK_PP_GP", "Error on IAB setup. ErrorCode: {0}, Message: {1}."
								+ "If the error is BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, the cause may be that the user is not logged in to any Google Account", result.getResponseCode(), result.getMessage());
					}
					// Set even when the result is a failure or null, so waiting callers are
					// released in every case.
					setupFinished = true;
				}
			});
		} catch (Exception e) {
			KLog.e(this, "KIWI_SDK_PP_GP", "Error when setup GooglePlayBilling. message={0}", e.getMessage(), e);
		}
	}

	@Override
	public boolean waitSetupFinish(long time, TimeUnit unit) {
		try {
			// Time is converted to whole seconds and polled once per second. For example 1500 ms
			// becomes 1, giving at most one sleep, while 500 ms becomes 0, which logs a warning
			// and returns the current flag without waiting.
			long timeInSeconds = unit.toSeconds(time);
			KLog.d(this, "KIWI_SDK_PP_GP", "Waiting setup finish for {0} seconds .", timeInSeconds);
			if (timeInSeconds > 0) {
				long timeWaited = 0;
				while (!setupFinished && timeWaited < timeInSeconds) {
					try {
						// An interrupted sleep still counts as one waited second, because
						// timeWaited is incremented after the catch.
						Thread.sleep(TimeUnit.SECONDS.toMillis(1l));
						if (setupFinished) {
							return true;
						}
					} catch (InterruptedException e) {
					}
					timeWaited++;
				}
			} else {
				KLog.w(this, "KIWI_SDK_PP_GP", "Invalid value for wait time! time={0}, timeUnit={1}.", time, unit);
			}
		} catch (Exception e) {
			KLog.e(this, "KIWI_SDK_PP_GP", "Error waiting for setup finish! message={0}.", e.getMessage(), e);
		}
		// False means setup did not finish within the wait, or was never started.
		return setupFinished;
	}

	@Override
	public void initializeSDK(String publicKey, final Activity activity, final boolean consumeExpired) {
		try {
			if (iabHelper != null) {
				iabHelper.dispose();
			}
			iabHelper = new IabHelper(context, publicKey);

			// Reset before startSetup so that waitSetupFinish does not return early on the flag
			// from an earlier setup.
			this.setupFinished = false;

			iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {

				@Override
				public void onIabSetupFinished(IabResult result) {
					if (result != null && !result.isSuccess()) {
						KLog.e(this, "KIWI_SDK_PP_GP", "Error on IAB setup. ErrorCode: {0}, Message: {1}."
								+ "If the error is BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, the cause may be that the user is not logged in to any Google Account", result.getResponseCode(), result.getMessage());
					}
					setupFinished = true;
					// Consumption starts only after the flag is set, so consumeExpiredPurchases
					// runs on a set-up helper; the work itself is queued on the executor.
					if (consumeExpired) {
						consumeExpiredPurchases(activity);
					}
				}
			});
		} catch (Exception e) {
			KLog.e(this, "KIWI_SDK_PP_GP", "Error when setup GooglePlayBilling. message={0}", e.getMessage(), e);
		}
	}

	/**
	 * Used when Kiwi is still processing the restore of an already owned on-demand purchase. App
	 * exceptions are logged, and a null callback fails inside the try and is only logged.
	 */
	private void notifyRestoreFailed(GooglePlayOnDemandSubscriptionFlowFinishedCallback callback) {
		try {
			callback.onFailureRestoringExistingSubscription();
		} catch (Exception e) {
			KLog.e(this, "KIWI_SDK_PP_GP", "Error happened while processing app's onFailureRestoringExistingSubscription");
		}

	}

	/**
	 * Builds a restore command for an auto-renewing Google subscription and maps Kiwi's five
	 * outcomes to the restore callback. Any exception before Kiwi answers, such as a null
	 * inventory, becomes notifyRestoreError.
	 */
	final void restorePurchaseAsSubscription(Inventory inv, Purchase purchase, final GooglePlayRestoreSubscriptionCallback callback) {
		try {
			KLog.d(this, "KIWI_SDK_PP_GP", "Trying restore purchase with sku={0}", purchase.getSku());
			GoogleReceiptData receiptData = buildReceiptData(purchase, inv);
			RestoreSubscriptionCommand command = new RestoreSubscriptionCommand().withTransactionId(purchase.getToken())
					.withSku(purchase.getSku())
					.withReceiptData(JsonUtils.writeValueAsString(receiptData))
					.withSubscriptionPlatform(SubscriptionPlatform.GOOGLE)
					.withSubscriptionType(SubscriptionType.AUTO_RENEWABLE);

			kiwiSdk.subscription().restore(command, new RestoreSubscriptionListener() {

				@Override
				public void onError() {
					KLog.e(this, "KIWI_SDK_PP_GP", "Error trying restore subscription on kiwi.");
					notifyRestoreError(callback);
				}

				@Override
				public void onInvalidSubscription(Subscription subscription) {
					KLog.d(this, "KIWI_SDK_PP_GP", "Subscription recognized as INVALID on kiwi! subscription={0}", subscription);
					SubscriptionResult result = new SubscriptionResult();
					result = result.withSubscription(subscription);
					notifyRestoreInvalid(callback, result);
				}

				@Override
				public void onProcessingSubscription() {
					KLog.d(this, "KIWI_SDK_PP_GP", "Error trying restore subscription on kiwi!");
					// A subscription still processing is passed to the app as onProcessing,
					// separate from error and success.
					notifyRestoreProcessing(callback);
				}

				@Override
				public void onRegisteredSubscription(Subscription subscription) {
					KLog.d(this, "KIWI_SDK_PP_GP", "Subscription registered on kiwi! subscription={0}", subscription);
					SubscriptionResult result = new SubscriptionResult();
					// Registered yields a result marked restored only; restored yields one marked
					// both restored and registered.
					result = result.withSubscription(subscription).markRestored();
					notifyRestoreSuccess(callback, result);
				}

				@Override
				public void onRestoredSubscription(Subscription subscription) {
					KLog.d(this, "KIWI_SDK_PP_GP", "Subscription restored on kiwi! subscription={0}", subscription);
					SubscriptionResult result = new SubscriptionResult();
					result = result.withSubscription(subscription).markRestored().markRegistered();
					notifyRestoreSuccess(callback, result);
				}
			});
		} catch (Exception error) {
			KLog.e(this, "KIWI_SDK_PP_GP", "Error occurring trying get registerAsync the subscription! message={0}.", error.getMessage(), error);
			notifyRestoreError(callback);
		}

	}

	public static KiwiPurchaseGooglePlay getInstance(Context context, KiwiSDK kiwiSdk) {

		// When the Kiwi SDK is missing or not initialized, a fresh NullKiwiPurchaseGooglePlay is
		// returned and not cached, so a later call after successful SDK initialization still
		// creates the real singleton.
		if (instance == null) {
			KLog.i(KiwiPurchaseGooglePlayImpl.class, "KIWI_SDK_PP_GP", "KiwiPurchaseGooglePlay initializing. Version: {0}", "0.4.0-SNAPSHOT");
			if (kiwiSdk == null || !kiwiSdk.initializedSuccessfuly()) {
				KLog.e(KiwiPurchaseGooglePlayImpl.class, "KIWI_SDK_PP_GP", "Kiwi SDK was not initialized successfully. "
						+ "Therefore, KiwiPurchaseGooglePlay was cannot start successfully. "
						+ "An ineffective instance of KiwiPurchaseGooglePlay will be used");
				return new NullKiwiPurchaseGooglePlay();
			}
			instance = new KiwiPurchaseGooglePlayImpl(context, kiwiSdk);
		}
		return instance;
	}

	/**
	 * Returns the first local Kiwi subscription whose SKU equals the purchase SKU and whose
	 * external transaction id equals the Google purchase token, or null if none matches or the set
	 * is null.
	 */
	private Subscription findLocalSubscription(Purchase purchase) {
		Set<Subscription> localSubscriptions = kiwiSdk.subscription().getLocalSubscriptions();
		if (localSubscriptions != null) {
			for (Subscription subscription : localSubscriptions) {
				if (subscription.getSku().equals(purchase.getSku()) && subscription.getExternalTransactionId().equals(purchase.getToken())) {
					return subscription;
				}
			}
		}
		return null;
	}

	/**
	 * Relays a still-processing on-demand registration to the app; exceptions from the app
	 * callback are logged and dropped.
	 */
	private void notifyProcessing(GooglePlayOnDemandSubscriptionFlowFinishedCallback callback) {
		try {
			callback.onProcessing();
		} catch (Exception e) {
			KLog.d(this, "KIWI_SDK_PP_GP", "Error occurred on app when handling onProcessing of kiwi register onDemand subscription flow! message={0}",
					e.getMessage(), e);
		}

	}

	/**
	 * Frees on-demand purchases whose Kiwi subscription is no longer ACTIVE by consuming them on
	 * Google Play, so the same in-app SKU can be bought again.
	 */
	private void consumeExpiredPurchases(final Activity activity) {

		executor.execute(new Runnable() {

			@Override
			public void run() {
				try {
					// Queries all owned items without SKU details, since only ownership and renew
					// state are needed here.
					Inventory inventory = iabHelper.queryInventory(false, null);
					List<Purchase> purchases = inventory.getAllPurchases();
					for (Purchase purchase : purchases) {
						// Auto-renewing purchases are skipped, so only purchases that do not renew
						// are considered for consumption.
						if (!purchase.isAutoRenewing()) {
							Subscription subscription = findOnDemandSubscription(purchase);
							// A purchase with no matching on-demand subscription is left alone, so
							// ordinary in-app purchases are never consumed here.
							if (subscription != null) {
								if (!SubscriptionStatus.ACTIVE.equals(subscription.getSubscriptionStatus())) {
									KLog.i(this, "KIWI_SDK_PP_GP", "About to consume purchase for sku = {0}", purchase.getSku());
									consumePurchase(activity, purchase, new IabHelper.OnConsumeFinishedListener() {

										@Override
										public void onConsumeFinished(Purchase purchase, IabResult result) {
											if (result != null && result.isSuccess()) {
												KLog.i(this, "KIWI_SDK_PP_GP", "Consumed purchase successfully!");
											} else {
												KLog.e(this, "KIWI_SDK_PP_GP", "Error consuming purchase. Status:{0}",
														result != null ? result.getResponseCode() : null);
											}
										}
									});
								}
							} else {
								KLog.d(this, "KIWI_SDK_PP_GP", "No onDemand subscription found for purchase with sku = {0}."
										+ "Maybe this sku is just a regular inAppPurchase", purchase.getSku());
							}
						}
					}
				} catch (Exception e) {
					KLog.e(this, "KIWI_SDK_PP_GP", "Error checking if should consume expired purchases. Error: {0}", e.getMessage(), e);
				}
			}
		});
	}

	/**
	 * consumeAsync is posted to the activity's UI thread; the listener fires later, after the
	 * consume finishes.
	 */
	private void consumePurchase(final Activity activity, final Purchase purchase, final IabHelper.OnConsumeFinishedListener onConsumeFinishedListener) {

		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				iabHelper.consumeAsync(purchase, onConsumeFinishedListener);
			}
		});
	}

	/**
	 * Passes the IabResult from the failed purchase to the app so it can inspect the response
	 * code.
	 */
	private void notifyFailurePurchasing(GooglePlayOnDemandSubscriptionFlowFinishedCallback callback, final IabResult result) {
		try {
			callback.onFailurePurchasing(result);
		} catch (Exception e) {
			KLog.d(this, "KIWI_SDK_PP_GP", "Error occurred on app when handling error of launchSubscriptionPurchaseFlow! message={0}", e.getMessage(), e);
		}
	}

	/**
	 * Receipt data holds the purchase raw JSON and the SkuDetails raw JSON, each parsed into a
	 * Map. When the inventory has no details for the SKU, null is passed to readValue, and a null
	 * inventory throws to the caller.
	 */
	private GoogleReceiptData buildReceiptData(Purchase purchase, Inventory inventory) {
		SkuDetails skuDet = inventory.getSkuDetails(purchase.getSku());
		GoogleReceiptData receiptData = new GoogleReceiptData()
				.withPurchase(JsonUtils.readValue(purchase.getRawJson(), Map.class))
				.withSkuDetails(JsonUtils.readValue(skuDet != null ? skuDet.getRawJson() : null, Map.class));
		KLog.d(this, "KIWI_SDK_PP_GP", "GoogleReceiptData was constructed = {0}", receiptData);
		return receiptData;
	}

	/**
	 * Relays an invalid on-demand registration along with the subscription Kiwi returned.
	 */
	private void notifyOnDemandInvalid(GooglePlayOnDemandSubscriptionFlowFinishedCallback callback, SubscriptionResult result) {
		try {
			callback.onInvalid(result);
		} catch (Exception e) {
			KLog.d(this, "KIWI_SDK_PP_GP", "Error occurred on app when handling invalidSubscription of kiwi register onDemand subscription flow! message={0}",
					e.getMessage(), e);
		}
	}

	/**
	 * Relays a successful restore; exceptions from the app callback are logged and do not
	 * propagate to the executor.
	 */
	private void notifyRestoreSuccess(GooglePlayRestoreSubscriptionCallback callback, SubscriptionResult result) {
		try {
			callback.onSuccess(result);
		} catch (Exception e) {
			KLog.e(this, "KIWI_SDK_PP_GP", "Error occurred on app when calling callback's onSuccess");
		}

	}

	/**
	 * A blocking query for one SKU, with details. It returns null on IabException or any other
	 * exception, so callers must treat null as a failed query and call it off the UI thread.
	 */
	private Inventory queryInventory(String sku) {
		try {
			return iabHelper.queryInventory(true, Arrays.asList(sku));
		} catch (IabException e) {
			KLog.e(this, "KIWI_SDK_PP_GP", "IabException while trying to query Inventory. Error = {0}.",
					e.getMessage(), e);
			return null;
		} catch (Exception e) {
			KLog.e(this, "KIWI_SDK_PP_GP", "Unknown error while trying to query Inventory. Error = {0}.",
					e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Relays a restore that Kiwi is still processing.
	 */
	private void notifyRestoreProcessing(GooglePlayRestoreSubscriptionCallback callback) {
		try {
			callback.onProcessing();
		} catch (Exception e) {
			KLog.e(this, "KIWI_SDK_PP_GP", "Error occurred on app when calling callback's onProcessing");
		}
	}

	private void handleOnDemandPurchase(final Activity activity, final String sku, final int requestCode, final String payload, final Inventory inventory,
			final Purchase purchase, final GooglePlayOnDemandSubscriptionFlowFinishedCallback callback) {

		// Looks for a Kiwi subscription already linked to this purchase token before deciding to
		// register, consume or succeed.
		final Subscription onDemandSubscription = findOnDemandSubscription(purchase);
		if (onDemandSubscription == null) {
			// no subscription registered for this purchase. Restore it
			registerOnDemandRestore(purchase, inventory, new RestoreOnDemandSubscriptionInternalListener() {

				@Override
				public void onRestoreResult(RestoreOnDemandSubscriptionStatus status, Subscription subscription) {
					switch (status) {
					case REGISTERED:
					case RESTORED:
						KLog.d(this, "KIWI_SDK_PP_GP", "Restored subscription successfully. Will now check its status");
						resumeOnDemandFlow(activity, sku, requestCode, payload, purchase, subscription, callback);
						break;
					// An invalid subscription still goes to resumeOnDemandFlow, which consumes the
					// purchase and relaunches the purchase flow unless Kiwi's subscription reports
					// ACTIVE.
					case INVALID:
						KLog.e(this, "KIWI_SDK_PP_GP", "Kiwi said that the subscription sent is invalid."
								+ " Will consume the purchase and create a new purchase");
						resumeOnDemandFlow(activity, sku, requestCode, payload, purchase, subscription, callback);
						break;
					// Processing gives the app onFailureRestoringExistingSubscription, and the
					// purchase is neither consumed nor relaunched.
					case PROCESSING:
						KLog.w(this, "KIWI_SDK_PP_GP", "Failure trying to process restore operation for existing subscription");
						notifyRestoreFailed(callback);
						break;
					case ERROR:
						notifyOnDemandError(callback);
						break;

					default:
						notifyOnDemandError(callback);
						break;
					}
				}
			});

		} else {
			resumeOnDemandFlow(activity, sku, requestCode, payload, purchase, onDemandSubscription, callback);
		}

	}

	private void resumeOnDemandFlow(final Activity activity, final String sku,
			final int requestCode, final String payload, final Purchase purchase,
			final Subscription subscription, final GooglePlayOnDemandSubscriptionFlowFinishedCallback callback) {
		// ACTIVE counts as success with a result marked both restored and registered. Any other
		// status, or a null subscription, consumes the owned purchase and starts a new purchase
		// flow.
		if (subscription != null && SubscriptionStatus.ACTIVE.equals(subscription.getSubscriptionStatus())) {
			// already has an active subscription: success
			KLog.d(this, "KIWI_SDK_PP_GP", "Subscription restored on kiwi! subscription={0}", subscription);
			SubscriptionResult result = new SubscriptionResult();
			result = result.withSubscription(subscription).markRestored().markRegistered();
			notifyOnDemandSuccess(callback, result);
		} else {
			// the existent subscription is not active anymore. Consume it and create a new one
			consumePurchase(activity, purchase, new IabHelper.OnConsumeFinishedListener() {

				@Override
				public void onConsumeFinished(Purchase purchase, final IabResult result) {
					// The follow-up moves from the consume callback onto the executor, in order
					// with other queued billing work.
					executor.execute(new Runnable() {

						@Override
						public void run() {
							if (result != null && result.isSuccess()) {
								KLog.i(this, "KIWI_SDK_PP_GP", "Consumed purchase successfully");
								// launchOnDemandPurchaseFlow posts the dialog back to the UI
								// thread.
								launchOnDemandPurchaseFlow(activity, sku, requestCode, payload, callback);
							} else {
								KLog.e(this, "KIWI_SDK_PP_GP", "Error consuming purchase.");
								// On a consume failure, no new purchase is launched; the app gets
								// onFailureConsumingPreviousPurchase with the IabResult.
								notifyFailureConsumingPrevious(callback, result);
							}
						}
					});
				}
			});
		}
	}

	/**
	 * Dispatches the on demand purchase flow to be executed on the android's main thread
	 */
	final void launchOnDemandPurchaseFlow(final Activity activity, final String sku, final int requestCode, final String payload,
			final GooglePlayOnDemandSubscriptionFlowFinishedCallback callback) {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Launches a one-time in-app purchase rather than a subscription, with payload as
				// the developer payload.
				iabHelper.launchPurchaseFlow(activity, sku, requestCode, new IabHelper.OnIabPurchaseFinishedListener() {

					@Override
					public void onIabPurchaseFinished(final IabResult result, final Purchase purchase) {
						// The result is handled on the executor because a blocking inventory query
						// and a Kiwi registration follow.
						executor.execute(new Runnable() {

							public void run() {
								if (result != null && result.isSuccess()) {
									KLog.d(this, "KIWI_SDK_PP_GP", "onIabPurchaseFinished with success! purchase={0}", purchase.getRawJson());
									try {
										Inventory inv = iabHelper.queryInventory(true, Arrays.asList(purchase.getSku()));
										GoogleReceiptData receiptData = buildReceiptData(purchase, inv);
										KLog.i(this, "KIWI_SDK_PP_GP", "PurchaseToken: {}", purchase.getToken());
										// The on-demand registration uses a
										// RegisterPurchaseCommand with a monetization platform and
										// no subscription type, unlike the auto-renewing flow.
										RegisterPurchaseCommand registerSubscriptionCommand = new RegisterPurchaseCommand().withTransactionId(purchase.getToken())
												.withSku(purchase.getSku())
												.withReceiptData(JsonUtils.writeValueAsString(receiptData))
												.withMonetizationPlatform(SubscriptionPlatform.GOOGLE);
										KLog.d(this, "KIWI_SDK_PP_GP", "Trying register the onDemand subscription!");
										kiwiSdk.subscription().registerOnDemandSubscription(registerSubscriptionCommand, new RegisterSubscriptionListener() {

											@Override
											public void onError() {
												KLog.e(this, "KIWI_SDK_PP_GP", "onError - kiwi register subscription.");
												notifyOnDemandError(callback);
											}

											@Override
											public void onInvalidSubscription(Subscription subscription) {
												KLog.d(this, "KIWI_SDK_PP_GP", "onInvalidSubscription. {0}", subscription);
												SubscriptionResult result = new SubscriptionResult();
												result = result.withSubscription(subscription);
												notifyOnDemandInvalid(callback, result);
											}

											@Override
											public void onProcessingSubscription() {
												KLog.d(this, "KIWI_SDK_PP_GP", "onProcessing when trying register subscription in kiwi.");
												// Unlike the subscription flow, a still-processing
												// result reaches the app as onProcessing rather than
												// as an empty onSuccess.
												notifyProcessing(callback);
											}

											@Override
											public void onRegisteredSubscription(Subscription subscription) {
												KLog.d(this, "KIWI_SDK_PP_GP", "onRegisteredSubscription. {0}", subscription);
												SubscriptionResult result = new SubscriptionResult();
												result = result.withSubscription(subscription).markRestored();
												notifyOnDemandSuccess(callback, result);
											}

											@Override
											public void onRestoredSubscription(Subscription subscription) {
												KLog.d(this, "KIWI_SDK_PP_GP", "onRestoredSubscription. {0}", subscription);
												SubscriptionResult result = new SubscriptionResult();
												result = result.withSubscription(subscription).markRestored().markRegistered();
												notifyOnDemandSuccess(callback, result);
											}
										});
									} catch (Exception e) {
										// Any exception from the query, the receipt building or
										// the register call ends with onErrorProcessing.
										KLog.e(this, "KIWI_SDK_PP_GP", "Error occurring trying register the subscription! message={0}.", e.getMessage(), e);
										notifyOnDemandError(callback);
									}
								} else {
									KLog.d(this, "KIWI_SDK_PP_GP", "launchSubscriptionPurchaseFlow with error!");
									// Every unsuccessful or null purchase result goes to
									// onFailurePurchasing with the raw IabResult, which may be
									// null.
									notifyFailurePurchasing(callback, result);
								}
								KLog.d(this, "KIWI_SDK_PP_GP", "Purchase flow on GooglePlay finish!");
							}
						});
					}
				}, payload);
			}
		});
	}

	private void restoreOnDemandFromPurchase(Inventory inventory, Purchase purchase, final GooglePlayRestoreSubscriptionCallback callback) {
		// Maps each internal restore status to the restore callback. REGISTERED is marked
		// restored; RESTORED is marked restored and registered; INVALID carries Kiwi's
		// subscription.
		registerOnDemandRestore(purchase, inventory, new RestoreOnDemandSubscriptionInternalListener() {

			@Override
			public void onRestoreResult(RestoreOnDemandSubscriptionStatus status, Subscription subscription) {
				KLog.d(this, "KIWI_SDK_PP_GP", "Finished making restore call to Kiwi. Status is: {0}", status);

				switch (status) {
				case REGISTERED:
					SubscriptionResult regResult = new SubscriptionResult();
					regResult = regResult.withSubscription(subscription).markRestored();
					KLog.i(this, "KIWI_SDK_PP_GP", "OnDemand subscription registered: {0}", regResult);
					notifyRestoreSuccess(callback, regResult);
					break;
				case RESTORED:
					SubscriptionResult restoredSubscription = new SubscriptionResult();
					restoredSubscription = restoredSubscription.withSubscription(subscription).markRestored().markRegistered();
					KLog.i(this, "KIWI_SDK_PP_GP", "OnDemand subscription restored: {0}", restoredSubscription);
					notifyRestoreSuccess(callback, restoredSubscription);
					break;
				case INVALID:
					SubscriptionResult invalidResult = new SubscriptionResult();
					invalidResult = invalidResult.withSubscription(subscription);
					KLog.i(this, "KIWI_SDK_PP_GP", "OnDemand subscription was invalid, could not restore: {0}", invalidResult);
					notifyRestoreInvalid(callback, invalidResult);
					break;
				case PROCESSING:
					KLog.w(this, "KIWI_SDK_PP_GP", "Soft error happened while trying to restore onDemand subscription");
					notifyRestoreProcessing(callback);
					break;
				case ERROR:
					KLog.e(this, "KIWI_SDK_PP_GP", "OnDemand subscription restore failed");
					notifyRestoreError(callback);
					break;
				// Reached only for a status not listed above, and treated as an error.
				default:
					KLog.e(this, "KIWI_SDK_PP_GP", "Unexpected status while tryong to restore subscription. Status= {0}",
							status);
					notifyRestoreError(callback);
					break;
				}
			}
		});
	}

	/**
	 * Restoring an owned on-demand purchase sends the same registerOnDemandSubscription call as a
	 * new purchase. The five listener methods become one status value, and ERROR and PROCESSING
	 * carry a null subscription.
	 */
	private void registerOnDemandRestore(Purchase purchase, Inventory inventory, final RestoreOnDemandSubscriptionInternalListener listener) {
		// Builds the receipt synchronously, so a null inventory throws here, before Kiwi is
		// contacted, and the exception goes to the caller.
		GoogleReceiptData receiptData = buildReceiptData(purchase, inventory);
		RegisterPurchaseCommand registerSubscriptionCommand = new RegisterPurchaseCommand().withTransactionId(purchase.getToken())
				.withSku(purchase.getSku())
				.withReceiptData(JsonUtils.writeValueAsString(receiptData))
				.withMonetizationPlatform(SubscriptionPlatform.GOOGLE);
		KLog.d(this, "KIWI_SDK_PP_GP", "Restoring the onDemand subscription!");
		this.kiwiSdk.subscription().registerOnDemandSubscription(registerSubscriptionCommand, new RegisterSubscriptionListener() {

			@Override
			public void onError() {
				KLog.e(this, "KIWI_SDK_PP_GP", "Error trying to restore onDemand subscription");
				listener.onRestoreResult(RestoreOnDemandSubscriptionInternalListener.RestoreOnDemandSubscriptionStatus.ERROR, null);
			}

			@Override
			public void onInvalidSubscription(Subscription subscription) {
				KLog.e(this, "KIWI_SDK_PP_GP", "OnDemand subscription invalid: {0}", subscription);
				listener.onRestoreResult(RestoreOnDemandSubscriptionInternalListener.RestoreOnDemandSubscriptionStatus.INVALID, subscription);
			}

			@Override
			public void onProcessingSubscription() {
				KLog.d(this, "KIWI_SDK_PP_GP", "OnDemand subscription processing");
				listener.onRestoreResult(RestoreOnDemandSubscriptionInternalListener.RestoreOnDemandSubscriptionStatus.PROCESSING, null);
			}

			@Override
			public void onRegisteredSubscription(Subscription subscription) {
				KLog.d(this, "KIWI_SDK_PP_GP", "OnDemand subscription registered: {0}", subscription);
				listener.onRestoreResult(RestoreOnDemandSubscriptionInternalListener.RestoreOnDemandSubscriptionStatus.REGISTERED, subscription);
			}

			@Override
			public void onRestoredSubscription(Subscription subscription) {
				KLog.d(this, "KIWI_SDK_PP_GP", "OnDemand subscription restored: {0}", subscription);
				listener.onRestoreResult(RestoreOnDemandSubscriptionInternalListener.RestoreOnDemandSubscriptionStatus.RESTORED, subscription);
			}
		});
	}

	/**
	 * Matches on SKU plus the "on_demand_external_transaction_id" entry of the subscription's
	 * extra data equalling the purchase token, and returns the first match or null. Subscriptions
	 * without extra data are skipped.
	 */
	private Subscription findOnDemandSubscription(Purchase purchase) {
		Set<Subscription> localSubscriptions = kiwiSdk.subscription().getLocalSubscriptions();
		if (localSubscriptions != null) {
			for (Subscription subscription : localSubscriptions) {
				if (subscription.getSku().equals(purchase.getSku()) && subscription.getExtraData() != null &&
						subscription.getExtraData().get("on_demand_external_transaction_id").equals(purchase.getToken())) {
					return subscription;
				}
			}
		}
		return null;

	}

	/**
	 * Relays a failed consume of the previous purchase with its IabResult; app exceptions are
	 * logged.
	 */
	private void notifyFailureConsumingPrevious(GooglePlayOnDemandSubscriptionFlowFinishedCallback callback, IabResult result) {
		try {
			callback.onFailureConsumingPreviousPurchase(result);
		} catch (Exception e) {
			KLog.e(this, "KIWI_SDK_PP_GP", "Error occurred on app when handling onFailureConsumingPreviousPurchase. message={0}",
					e.getMessage(), e);

		}

	}

	/**
	 * Shared error exit for the on-demand flow; a null callback throws inside the try and is only
	 * logged.
	 */
	private void notifyOnDemandError(GooglePlayOnDemandSubscriptionFlowFinishedCallback callback) {
		try {
			callback.onErrorProcessing();
		} catch (Exception e) {
			KLog.d(this, "KIWI_SDK_PP_GP", "Error occurred on app when handling error of launchOnDemandSubscriptionFlow! message={0}",
					e.getMessage(), e);
		}

	}

	/**
	 * Relays on-demand success; exceptions from app code are caught so the executor thread keeps
	 * running queued tasks.
	 */
	private void notifyOnDemandSuccess(GooglePlayOnDemandSubscriptionFlowFinishedCallback callback, SubscriptionResult result) {
		try {
			callback.onSuccess(result);
		} catch (Exception e) {
			KLog.d(this, "KIWI_SDK_PP_GP", "Error occurred on app when handling success of launchOnDemandSubscriptionFlow! message={0}", e.getMessage(),
					e);

		}

	}

	/**
	 * Shared error exit for all restore paths; exceptions from the callback, including a null
	 * callback, are logged.
	 */
	private void notifyRestoreError(GooglePlayRestoreSubscriptionCallback callback) {
		try {
			callback.onErrorProcessing();
		} catch (Exception e) {
			KLog.e(this, "KIWI_SDK_PP_GP", "Error occurred on app when trying to handle callback for errorProcessing. Error={0}", e.getMessage(), e);
		}
	}

	/**
	 * Relays an invalid restore; the result may be empty when there was no purchase to restore.
	 */
	private void notifyRestoreInvalid(GooglePlayRestoreSubscriptionCallback callback, SubscriptionResult result) {
		try {
			callback.onInvalid(result);
		} catch (Exception e) {
			KLog.e(this, "KIWI_SDK_PP_GP", "Error occurred on app when calling callback's onInvalid");
		}
	}
}
