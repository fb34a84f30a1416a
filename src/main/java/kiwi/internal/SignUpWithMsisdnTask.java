package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.auth.msisdn.MsisdnPinAuthenticationSignUpListener;

/** Asks for a PIN, waits for its SMS and signs up with it; the listener gets the result. */
class SignUpWithMsisdnTask implements Runnable {
    final KiwiAuthenticationImpl owner;
    final Long msisdn;
    final Integer secondsToWaitForPincode;
    final MsisdnPinAuthenticationSignUpListener listener;

    SignUpWithMsisdnTask(KiwiAuthenticationImpl owner, Long msisdn, Integer secondsToWaitForPincode, MsisdnPinAuthenticationSignUpListener listener) {
        this.owner = owner;
        this.msisdn = msisdn;
        this.secondsToWaitForPincode = secondsToWaitForPincode;
        this.listener = listener;
    }

    @Override
    public void run() {
        owner.notifySignUpResult(owner.sessionStore.signUpWithMsisdnAwaitingPincode(msisdn, secondsToWaitForPincode), listener);
    }
}
