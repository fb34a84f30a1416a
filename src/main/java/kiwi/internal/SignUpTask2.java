/*
 * Runs one sign-up as a Runnable: with the user id and pin captured at construction, it calls
 * signUpWithMsisdnPincode on the authenticator's sessionStore and hands the response, together
 * with the listener, to notifySignUpResult.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.auth.SignUpResponse;
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.MsisdnPinAuthenticationSignUpListener;

class SignUpTask2 implements Runnable {
    final KiwiAuthenticationImpl authenticator;
    final Long userId;
    final String pin;
    final MsisdnPinAuthenticationSignUpListener listener;

    SignUpTask2(
            KiwiAuthenticationImpl authenticator,
            Long userId,
            String pin,
            MsisdnPinAuthenticationSignUpListener listener) {
        this.authenticator = authenticator;
        this.userId = userId;
        this.pin = pin;
        this.listener = listener;
    }

    @Override
    public void run() {
        SignUpResponse response = this.authenticator.sessionStore.signUpWithMsisdnPincode(userId, pin);
        // Notification runs on the same thread, only after the sign-up call returns.
        this.authenticator.notifySignUpResult(response, listener);
    }
}
