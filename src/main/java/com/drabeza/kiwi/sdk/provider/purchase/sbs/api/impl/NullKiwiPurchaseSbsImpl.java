/*
 * Stands in for the SBS purchase API when the real implementation could not be configured. Its
 * constructor logs one error, and every operation only logs, through reportNotInitialized, which
 * call was attempted. No operation calls the listener it is given, so a caller waiting on a
 * callback gets no success, error or network notice.
 */
package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.impl;

import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.KiwiPurchaseSbs;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.AuthenticatedCarrierBillingOperationCallbackListener;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.CancelSubscriptionRequest;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.CarrierBillingOperationCallbackListener;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.ResponseStatus;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.RestoreSubscriptionRequest;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.RestoreSubscriptionResponse;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.SubscribeRequest;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.SubscribeResponse;
import com.drabeza.kiwi.sdk.util.log.KLog;

/**
 * Fake Purchase Sbs implementation for cases when real implementation could not be properly configured.
 */
public class NullKiwiPurchaseSbsImpl implements KiwiPurchaseSbs {

    /**
     * Logs once, at construction, that the SDK fell back to this implementation, so the log shows
     * why later purchase calls do nothing.
     */
    public NullKiwiPurchaseSbsImpl() {
        KLog.e(this, "KIWI_SDK_PP_SBS", "KiwiPurchase SBS initialized with error. Using null implementation");
    }

    /**
     * Shared by every operation below: the operation name fills the {0} placeholder, so each
     * attempted call leaves one error line naming what was tried.
     */
    public void reportNotInitialized(String type) {
        KLog.e(this, "KIWI_SDK_PP_SBS", "KiwiPurchaseSbs {0} failed. KiwiPurchaseSbs not initialized", type);
    }

    /**
     * Like the other operations, this ignores the request and the listener. It returns straight
     * after logging, with no thread switch and no callback.
     */
    @Override
    public void cancelSubscription(CancelSubscriptionRequest cancelSubscriptionRequest,
            CarrierBillingOperationCallbackListener<SubscribeResponse> carrierBillingOperationCallbackListener) {

        reportNotInitialized("cancel subscription");

    }

    @Override
    public void requestPincode(SubscribeRequest subscribeRequest,
            CarrierBillingOperationCallbackListener<ResponseStatus> responseStatusCarrierBillingOperationCallbackListener) {

        reportNotInitialized("reqeust pincode");
    }

    /**
     * The authentication dial and timeout values are accepted only to satisfy the interface and
     * are not read.
     */
    @Override
    public void restoreSubscriptionWithAuthentication(RestoreSubscriptionRequest restoreSubscriptionRequest,
            Long authDial, Integer authTimeout,
            AuthenticatedCarrierBillingOperationCallbackListener<RestoreSubscriptionResponse> listener) {

        reportNotInitialized("restore subscription with authentication");
    }

    @Override
    public void restoreSubscriptionWithPinCode(RestoreSubscriptionRequest restoreSubscriptionRequest, String pinCode,
            Integer sessionTimeout,
            CarrierBillingOperationCallbackListener<RestoreSubscriptionResponse> listener) {

        reportNotInitialized("restore subscription with pincode");
    }

    @Override
    public void subscribeWithAuthentication(SubscribeRequest subscribeRequest, Integer authTimeout,
            AuthenticatedCarrierBillingOperationCallbackListener<SubscribeResponse> listener) {

        reportNotInitialized("subscribe with authentication");
    }

    @Override
    public void subscribeWithPincode(SubscribeRequest subscribeRequest, String pinCode,
            CarrierBillingOperationCallbackListener<SubscribeResponse> listener) {

        reportNotInitialized("subscribe with pincode");
    }

}
