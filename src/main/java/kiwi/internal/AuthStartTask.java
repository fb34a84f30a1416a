/*
 * Defers the start of a TIM authentication: AuthTimManager.startAuth submits this task to
 * AsyncExecutor, and call() later passes the stored app id and service transaction id to the
 * owner's TimAuthFlow and returns its response.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.auth.tim.TimStartAuthenticationResponse;

import java.util.concurrent.Callable;

class AuthStartTask implements Callable {
    final AuthTimManager owner;
    final long requestKey;
    final String requestValue;

    AuthStartTask(AuthTimManager owner, long requestKey, String requestValue) {
        this.owner = owner;
        this.requestKey = requestKey;
        this.requestValue = requestValue;
    }

    public TimStartAuthenticationResponse startAuthentication() throws Exception {
        return owner.resultParser.startTimAuthentication(requestKey, requestValue);
    }

    @Override
    public Object call() throws Exception {
        return startAuthentication();
    }
}
