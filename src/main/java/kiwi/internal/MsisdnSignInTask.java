/*
 * Runs an MSISDN sign-in for a session that is awaiting a pincode. run asks the owner's session
 * store to sign in with the stored session id and attempt, then hands the response and the
 * listener back to the owner for notification.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.auth.SignInResponse;
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.MsisdnPinAuthenticationSignInListener;

class MsisdnSignInTask implements Runnable {
    final KiwiAuthenticationImpl owner;
    final Long sessionId;
    final Integer attempt;
    final MsisdnPinAuthenticationSignInListener listener;

    MsisdnSignInTask(KiwiAuthenticationImpl owner, Long sessionId, Integer attempt, MsisdnPinAuthenticationSignInListener listener) {
        this.owner = owner;
        this.sessionId = sessionId;
        this.attempt = attempt;
        this.listener = listener;
    }

    @Override
    public void run() {
        SignInResponse result = owner.sessionStore.signInWithMsisdnAwaitingPincode(sessionId, attempt);
        owner.notifySignInResult(result, listener);
    }
}
