package com.drabeza.kiwi.sdk.provider.purchase.sbs.api;

import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.CarrierBillingOperationCallbackListener;
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.DetectCarrierResponse;

/**
 * Carrier lookup by phone number. The result comes back through the listener, not as a return
 * value.
 */
public interface KiwiPhoneProvider {

    /**
     * Identifies the customer's carrier
     *
     * @param phoneNumber the customer's phone number you want to identify the operator
     * @param listener    the callback where the response is delivered
     */
    void detectCarrier(Long phoneNumber, CarrierBillingOperationCallbackListener<DetectCarrierResponse> listener);
}
