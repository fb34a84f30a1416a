package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.auth.msisdn.ValidatePincodeResponse;

import java.util.concurrent.Callable;

/**
 * <b>Callable</b> instance for validating pincode.
 */
class ValidatePincodeCallable implements Callable<ValidatePincodeResponse> {

    final MsisdnPinManager owner;
    /**
     * Boxed, so it may be null. It is passed to the store unchanged.
     */
    final Long requestId;
    final String pincode;

    /**
     * Constructs a new callable.
     *
     * @param requestId The request id to validate.
     * @param pincode   The pincode to validate.
     */
    ValidatePincodeCallable(MsisdnPinManager owner, Long requestId, String pincode) {
        this.owner = owner;
        this.requestId = requestId;
        this.pincode = pincode;
    }

    /**
     * Method that validates the pin.
     */
    public ValidatePincodeResponse validatePincode() throws Exception {
        // Store exceptions are not caught here. They surface through the Future that runs this
        // callable.
        return owner.store.validatePincode(requestId, pincode);
    }

    @Override
    public ValidatePincodeResponse call() throws Exception {
        return validatePincode();
    }
}
