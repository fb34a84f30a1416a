package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.auth.msisdn.ValidatePincodeResponse;
import com.drabeza.kiwi.sdk.util.Carrier;

import java.util.concurrent.Callable;

/** Validates a PIN for a phone number of the given carrier, on the executor's thread. */
class ValidatePincodeCall implements Callable<ValidatePincodeResponse> {
    final MsisdnPinManager owner;
    final Long msisdn;
    final String pincode;
    final Carrier carrier;

    ValidatePincodeCall(MsisdnPinManager owner, Long msisdn, String pincode, Carrier carrier) {
        this.owner = owner;
        this.msisdn = msisdn;
        this.pincode = pincode;
        this.carrier = carrier;
    }

    @Override
    public ValidatePincodeResponse call() throws Exception {
        return owner.store.validatePincode(msisdn, pincode, carrier != null ? carrier.getIdAsInt() : null);
    }
}
