package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.auth.msisdn.ValidatePincodeResponse;
import com.drabeza.kiwi.sdk.util.Carrier;

import java.util.concurrent.Callable;

/** Sends a PIN, waits for its SMS and validates it, on the executor's thread. */
class SendAndValidatePincodeCallable implements Callable<ValidatePincodeResponse> {
    final MsisdnPinManager owner;
    final Long msisdn;
    final Integer timeoutSeconds;
    final Carrier carrier;

    SendAndValidatePincodeCallable(MsisdnPinManager owner, Long msisdn, Integer timeoutSeconds, Carrier carrier) {
        this.owner = owner;
        this.msisdn = msisdn;
        this.timeoutSeconds = timeoutSeconds;
        this.carrier = carrier;
    }

    @Override
    public ValidatePincodeResponse call() throws Exception {
        return owner.store.sendAndValidatePincode(msisdn, timeoutSeconds, carrier != null ? carrier.getIdAsInt() : null);
    }
}
