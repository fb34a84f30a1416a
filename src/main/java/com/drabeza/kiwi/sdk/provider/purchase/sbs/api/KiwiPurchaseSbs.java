package com.drabeza.kiwi.sdk.provider.purchase.sbs.api;

import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.AuthenticatedCarrierBillingOperationCallbackListener;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.CancelSubscriptionRequest;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.CarrierBillingOperationCallbackListener;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.ResponseStatus;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.RestoreSubscriptionRequest;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.RestoreSubscriptionResponse;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.SubscribeRequest;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.SubscribeResponse;

/**
 * Every operation reports through a listener rather than a return value. There are two ways to
 * subscribe. One is to call requestPincode and then subscribeWithPincode with the code the user
 * received. The other is subscribeWithAuthentication, which waits for the code itself for up to
 * the given number of seconds. The authenticated listener types can also be told about a timeout
 * or a missing receive-SMS permission.
 */
public interface KiwiPurchaseSbs {

    /**
     * Request PinCode to be sent to given phone number before actual subscription.
     *
     * @param request  the SubscribeRequest object, containing user data and keyword.
     * @param listener the callback where the response is delivered
     */
    void requestPincode(SubscribeRequest request, CarrierBillingOperationCallbackListener<ResponseStatus>
            listener);

    /**
     * @param request  the SubscribeRequest object, containing user data and keyword.
     * @param pinCode  the pin code sent to user's phone.
     * @param listener the callback where the response is delivered
     */
    void subscribeWithPincode(SubscribeRequest request, String pinCode, CarrierBillingOperationCallbackListener<SubscribeResponse>
            listener);

    /**
     * Attempts to initiate a subscription, waiting for a pin code if one is needed.
     *
     * @param request  the SubscribeRequest object, containing user data and keyword.
     * @param timeout  the amount of seconds to wait for a pin code.
     * @param listener the callback where the response is delivered
     */
    void subscribeWithAuthentication(SubscribeRequest request, Integer timeout,
                                     AuthenticatedCarrierBillingOperationCallbackListener<SubscribeResponse> listener);

    /**
     * Cancel a current user subscription
     *
     * @param request  Cancel params including subscription key
     * @param listener the callback where the response is delivered
     */
    void cancelSubscription(CancelSubscriptionRequest request, CarrierBillingOperationCallbackListener<SubscribeResponse> listener);

    /**
     * Starts restore subscription process with a given pin code.
     */
    void restoreSubscriptionWithPinCode(RestoreSubscriptionRequest request,
                                        String pinCode, Integer timeout, CarrierBillingOperationCallbackListener<RestoreSubscriptionResponse> listener);

    /**
     * Starts restore subscription process with authentication by phone number.
     */
    void restoreSubscriptionWithAuthentication(RestoreSubscriptionRequest request,
                                               Long phoneNumber, Integer timeout,
                                               AuthenticatedCarrierBillingOperationCallbackListener<RestoreSubscriptionResponse> listener);

}
