/*
 * Single entry point for subscription operations (subscribe, pincode request, restore and cancel),
 * delegating each call to SubscriptionImpl, or to SmtSubscriptionImpl for the Smt variants.
 * getInstance lazily caches one instance, or a no-op NullKiwiPurchaseSbsImpl when the SDK is null
 * or failed to initialize. The constructor checks the RECEIVE_SMS permission only to log a warning
 * and fetches both delegate singletons. After that the class holds no state beyond context, sdk
 * and the two delegates, and adds no logic except choosing the cancel route.
 */
package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.impl;

import android.Manifest;
import android.content.Context;

import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.drabeza.kiwi.sdk.context.system.SystemInformation;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.KiwiPurchaseSbs;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.impl.smt.SmtSubscriptionImpl;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.AuthenticatedCarrierBillingOperationCallbackListener;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.CancelSubscriptionRequest;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.CarrierBillingOperationCallbackListener;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.ResponseStatus;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.RestoreSubscriptionRequest;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.RestoreSubscriptionResponse;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.SubscribeRequest;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.SubscribeResponse;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.smt.SmtCancelSubscriptionRequest;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.smt.SmtCancelSubscriptionResponse;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.smt.SmtCreateSubscriptionRequest;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.smt.SmtCreateSubscriptionResponse;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.smt.SmtSubscriptionOperationCallback;
import com.drabeza.kiwi.sdk.util.log.KLog;
import com.drabeza.kiwi.sdk.util.proguard.Keep;

@Keep
public class KiwiPurchaseSbsImpl implements KiwiPurchaseSbs {


    static final Integer DEFAULT_TIMEOUT = 30;

    protected final Context context;

    protected final KiwiSDK sdk;

    /**
     * Cached singleton; the first getInstance call decides whether it is the real or the no-op
     * implementation.
     */
    private static KiwiPurchaseSbs instance;

    private final SubscriptionImpl subscriptionImpl;

    private final SmtSubscriptionImpl smtSubscriptionImpl;

    /**
     * Only reached from getInstance once the SDK is known to be initialized.
     */
    private KiwiPurchaseSbsImpl(Context context, KiwiSDK sdk) {
        this.context = context;
        this.sdk = sdk;

        // A missing RECEIVE_SMS permission only produces a warning and construction continues; the
        // message says the pincode then cannot be recovered automatically.
        if (!(new SystemInformation(context)).checkPermission(Manifest.permission.RECEIVE_SMS)) {
            KLog.w(this, "KIWI_SDK_PP_SBS", "Missing {} permission. Will not be able to recover pincode automatically", Manifest.permission.RECEIVE_SMS);
        }

        // Both delegates come from their own getInstance with the same context and sdk.
        subscriptionImpl = SubscriptionImpl.getInstance(context, sdk);
        smtSubscriptionImpl = SmtSubscriptionImpl.getInstance(context, sdk);
    }

    /**
     * Returns an instance of KiwiPurchaseSbs
     *
     * @param context a context
     * @return an instance of KiwiPurchaseSbs
     */
    public static KiwiPurchaseSbs getInstance(Context context, KiwiSDK sdk) {
        // Same lazy selection as KiwiPhoneProviderImpl.getInstance; arguments on later calls are
        // ignored.
        if (instance == null) {
            KLog.i(KiwiPurchaseSbsImpl.class, "KIWI_SDK_PP_SBS", "KiwiPurchaseSbs initializing. Version: {0}", "0.4.0-SNAPSHOT");
            // A null or failed SDK yields the no-op implementation rather than an exception.
            if (sdk == null || !sdk.initializedSuccessfuly()) {
                KLog.e(KiwiPurchaseSbsImpl.class, "KIWI_SDK_PP_SBS",
                        "Kiwi SDK was not initialized successfully. Therefore, KiwiPurchaseSbs was cannot start successfully. An ineffective instance of KiwiPurchaseSbs will be used");
                instance = new NullKiwiPurchaseSbsImpl();
            } else {
                instance = new KiwiPurchaseSbsImpl(context, sdk);
            }
        }
        return instance;
    }

    @Override
    public void cancelSubscription(CancelSubscriptionRequest request,
                                   CarrierBillingOperationCallbackListener<SubscribeResponse> listener) {
        // Only CANCEL_BY_CARRIER goes to cancelCarrierSubscription. CANCEL_BY_SBS, any other
        // method and a null method all use cancelSubscription. The request itself must be
        // non-null, because getCancelMethod is called on it directly.
        if (request.getCancelMethod() != null) {
            switch (request.getCancelMethod()) {
                case  CANCEL_BY_SBS:
                    subscriptionImpl.cancelSubscription(request, listener);
                    break;

                case CANCEL_BY_CARRIER:
                    subscriptionImpl.cancelCarrierSubscription(request, listener);
                    break;

                default:
                    subscriptionImpl.cancelSubscription(request, listener);
                    break;
            }

        } else {
            subscriptionImpl.cancelSubscription(request, listener);
        }
    }

    /**
     * Passes straight through to the Smt delegate, with its own request and callback types.
     */
    public void cancelSubscriptionBySmt(
            SmtCancelSubscriptionRequest request,
            SmtSubscriptionOperationCallback<SmtCancelSubscriptionResponse> callback) {
        smtSubscriptionImpl.cancelSubscription(request, callback);
    }

    /**
     * Passes straight through to the Smt delegate's createSubscription.
     */
    public void createSubscriptionBySmt(
            SmtCreateSubscriptionRequest request,
            SmtSubscriptionOperationCallback<SmtCreateSubscriptionResponse> callback) {
        smtSubscriptionImpl.createSubscription(request, callback);

    }

    @Override
    public void requestPincode(SubscribeRequest request,
                               final CarrierBillingOperationCallbackListener<ResponseStatus> listener) {
        subscriptionImpl.requestPincode(request, listener);

    }

    /**
     * msisdn and the SMS timeout are forwarded unchanged; the delegate handles any null values.
     */
    @Override
    public void restoreSubscriptionWithAuthentication(RestoreSubscriptionRequest request,
                                                      Long msisdn,
                                                      Integer timeoutSmsMch,
                                                      final AuthenticatedCarrierBillingOperationCallbackListener<RestoreSubscriptionResponse> listener) {
        subscriptionImpl.restoreSubscriptionWithAuth(request, msisdn, timeoutSmsMch, listener);
    }

    @Override
    public void restoreSubscriptionWithPinCode(RestoreSubscriptionRequest request,
                                               String confirmationPincode,
                                               Integer timeoutSec,
                                               final CarrierBillingOperationCallbackListener<RestoreSubscriptionResponse> listener) {
        subscriptionImpl.restoreSubscriptionWithPincode(request, confirmationPincode, timeoutSec, listener);
    }

    /**
     * Forwards msisdn, subscription id and app install id unchanged to the unauthenticated
     * restore.
     */
    public void restoreSubscriptionWithoutAuthentication(Long msisdn,
                                                         Long subscriptionId,
                                                         String appInstallId,
                                                         final CarrierBillingOperationCallbackListener<RestoreSubscriptionResponse> listener) {
        subscriptionImpl.restoreSubscriptionWithoutAuth(msisdn, subscriptionId, appInstallId, listener);
    }

    @Override
    public void subscribeWithAuthentication(SubscribeRequest request,
                                            Integer timeoutSmsMch,
                                            final AuthenticatedCarrierBillingOperationCallbackListener<SubscribeResponse> listener) {
        subscriptionImpl.subscribeWithAuth(request, timeoutSmsMch, listener);
    }

    @Override
    public void subscribeWithPincode(SubscribeRequest request,
                                     String confirmationPincode,
                                     final CarrierBillingOperationCallbackListener<SubscribeResponse> listener) {
        subscriptionImpl.subscribeWithPincode(request, confirmationPincode, listener);
    }

}
