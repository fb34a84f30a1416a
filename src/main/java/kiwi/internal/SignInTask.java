/*
 * A Runnable that signs in through the owner's sessionStore using the msisdn, carrier and pincode
 * it was built with, then passes the response and listener to owner.notifySignInResult. The
 * sign-in call runs synchronously on whichever thread runs the task.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.auth.SignInResponse;
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.MsisdnPinAuthenticationSignInListener;
import com.drabeza.kiwi.sdk.util.Carrier;

class SignInTask implements Runnable {
    final KiwiAuthenticationImpl owner;
    final Long msisdn;
    final Carrier carrier;
    final String pincode;
    final MsisdnPinAuthenticationSignInListener listener;

    SignInTask(KiwiAuthenticationImpl owner, Long msisdn, Carrier carrier, String pincode, MsisdnPinAuthenticationSignInListener listener) {
        this.owner = owner;
        this.msisdn = msisdn;
        this.carrier = carrier;
        this.pincode = pincode;
        this.listener = listener;
    }

    @Override
    public void run() {
        SignInResponse result = owner.sessionStore.signInWithMsisdnCarrierPincode(msisdn, carrier, pincode);
        // The response is passed on as returned, with no check here, so the owner sees every
        // outcome.
        owner.notifySignInResult(result, listener);
    }
}
