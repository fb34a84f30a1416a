/*
 * When the timer fires, the task logs the timeout and, under the WaitState lock, marks the wait as
 * timed out and asks UserIdLookup.finishLookup to complete the lookup with the stored
 * IdentityCallback.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.TimerTask;

/**
 * Task which ends the wait for the user id on timeout
 */
class UserIdTimeoutTask extends TimerTask {
        final UserIdLookup provider;
        final UserIdLookup.WaitState waitState;
        final IdentityResolver.IdentityCallback callback;

        UserIdTimeoutTask(UserIdLookup provider, UserIdLookup.WaitState waitState, IdentityResolver.IdentityCallback callback) {
            this.provider = provider;
            this.waitState = waitState;
            this.callback = callback;
        }

        @Override
        public void run() {
            KLog.d(this, "KIWI_SDK", "IntentUserIdProvider timed out");
            // Holding the WaitState monitor makes setting the flag and finishing the lookup one
            // step with respect to other code that synchronizes on the same object.
            synchronized (waitState) {
                waitState.setTimedOut(true);
                provider.finishLookup(callback);
            }
        }

}
