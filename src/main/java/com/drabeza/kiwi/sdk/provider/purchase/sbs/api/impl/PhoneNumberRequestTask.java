/*
 * Runnable that performs one phone-number lookup through KiwiPhoneProviderImpl and reports the
 * result to a listener. The creator fills the fields before run. run calls requestPhoneNumber on
 * the current thread and sends SUCCESS to onSuccess and every other status to onError. A network
 * failure goes to onNetworkUnavailable, and any other exception goes to onError with
 * UNKNOWN_ERROR.
 */
package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.impl;

import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.NetworkUnavailableException;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.CarrierBillingOperationCallbackListener;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.PhoneNumberRequest;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.PhoneNumberResponse;
import com.drabeza.kiwi.sdk.util.log.KLog;

class PhoneNumberRequestTask implements  Runnable {
    /**
     * Package-private fields that must be set before run. A null listener is tolerated, because
     * the notify helpers skip it.
     */
    PhoneNumberRequest request;
    KiwiPhoneProviderImpl provider;
    /**
     * Raw listener type, which is why run suppresses unchecked warnings.
     */
    CarrierBillingOperationCallbackListener listener;

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        KLog.d(
                this,
                KiwiPhoneProviderImpl.LOG_TAG,
                "Received request get phone number. Request: {0}",
                request);

        try {
            // Execute business operation
            PhoneNumberResponse response = provider.requestPhoneNumber(request);
            // 2-call the listener and notify the result
            switch (response.getStatus()) {

                case SUCCESS:
                    provider.notifySuccess(listener, response);
                    break;

                // Every non-SUCCESS status, including CLIENT_ERROR from an unparseable body, goes
                // to onError.
                default:
                    provider.notifyError(listener, response, KiwiPhoneProviderImpl.LOG_TAG);
                    break;
            }

        } catch (NetworkUnavailableException e) {
            // if network unavailable, notify
            provider.notifyNetworkUnavailable(listener);
        } catch (Exception e) {
            // if some exception occurred, log and notify
            KLog.e(
                    this,
                    KiwiPhoneProviderImpl.LOG_TAG,
                    "Exception of type {0} from callback method: {1}",
                    e.getClass().getName(), e.getMessage(), e);
            // The exception message is appended after a fixed prefix and also passed as the log
            // text to notifyError.
            PhoneNumberResponse response = new PhoneNumberResponse()
                    .withStatus(PhoneNumberResponse.Status.UNKNOWN_ERROR)
                    .withMessage(
                            "Error retrieving phone number: "
                                    + e.getMessage());

            provider.notifyError(listener, response, response.getMessage());
        }
    }
}
