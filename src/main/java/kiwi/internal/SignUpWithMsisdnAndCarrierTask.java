package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.auth.msisdn.MsisdnPinAuthenticationSignUpListener;
import com.drabeza.kiwi.sdk.util.Carrier;

/** Asks for a PIN through the given carrier, waits for its SMS and signs up with it. */
class SignUpWithMsisdnAndCarrierTask implements Runnable {
    final KiwiAuthenticationImpl owner;
    final Long msisdn;
    final Integer secondsToWaitForPincode;
    final Carrier carrier;
    final MsisdnPinAuthenticationSignUpListener listener;

    SignUpWithMsisdnAndCarrierTask(KiwiAuthenticationImpl owner, Long msisdn, Integer secondsToWaitForPincode, Carrier carrier, MsisdnPinAuthenticationSignUpListener listener) {
        this.owner = owner;
        this.msisdn = msisdn;
        this.secondsToWaitForPincode = secondsToWaitForPincode;
        this.carrier = carrier;
        this.listener = listener;
    }

    @Override
    public void run() {
        owner.notifySignUpResult(owner.sessionStore.signUpWithMsisdnAwaitingPincodeAndCarrier(msisdn, secondsToWaitForPincode,
                carrier != null ? carrier.getIdAsInt() : null), listener);
    }
}
