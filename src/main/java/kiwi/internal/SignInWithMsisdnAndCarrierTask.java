package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.auth.msisdn.MsisdnPinAuthenticationSignInListener;
import com.drabeza.kiwi.sdk.util.Carrier;

/** Asks for a PIN through the given carrier, waits for its SMS and signs in with it. */
class SignInWithMsisdnAndCarrierTask implements Runnable {
    final KiwiAuthenticationImpl owner;
    final Long msisdn;
    final Integer secondsToWaitForPincode;
    final Carrier carrier;
    final MsisdnPinAuthenticationSignInListener listener;

    SignInWithMsisdnAndCarrierTask(KiwiAuthenticationImpl owner, Long msisdn, Integer secondsToWaitForPincode, Carrier carrier, MsisdnPinAuthenticationSignInListener listener) {
        this.owner = owner;
        this.msisdn = msisdn;
        this.secondsToWaitForPincode = secondsToWaitForPincode;
        this.carrier = carrier;
        this.listener = listener;
    }

    @Override
    public void run() {
        owner.notifySignInResult(owner.sessionStore.signInWithMsisdnAwaitingPincodeAndCarrier(msisdn, secondsToWaitForPincode,
                carrier != null ? carrier.getIdAsInt() : null), listener);
    }
}
