package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.auth.msisdn.MsisdnPinAuthenticationSignUpListener;
import com.drabeza.kiwi.sdk.util.Carrier;

/** Signs up with a phone number of the given carrier and the PIN the user typed. */
class SignUpWithMsisdnPincodeAndCarrierTask implements Runnable {
    final KiwiAuthenticationImpl owner;
    final Long msisdn;
    final Carrier carrier;
    final String pincode;
    final MsisdnPinAuthenticationSignUpListener listener;

    SignUpWithMsisdnPincodeAndCarrierTask(KiwiAuthenticationImpl owner, Long msisdn, Carrier carrier, String pincode, MsisdnPinAuthenticationSignUpListener listener) {
        this.owner = owner;
        this.msisdn = msisdn;
        this.carrier = carrier;
        this.pincode = pincode;
        this.listener = listener;
    }

    @Override
    public void run() {
        owner.notifySignUpResult(owner.sessionStore.signUpWithMsisdnCarrierPincode(msisdn, carrier, pincode), listener);
    }
}
