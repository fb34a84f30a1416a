/*
 * A Callable that runs the session store's token refresh and returns its RefreshTokenResultStatus.
 * Any exception is passed on to whoever calls it.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.auth.RefreshTokenResultStatus;

import java.util.concurrent.Callable;

class RefreshTokenTask implements Callable {

    final KiwiAuthenticationImpl session;

    RefreshTokenTask(KiwiAuthenticationImpl session) {
        this.session = session;
    }

    public RefreshTokenResultStatus fetchRefreshStatus() throws Exception {
        return session.sessionStore.refreshToken();
    }

    @Override
    public Object call() throws Exception {
        return fetchRefreshStatus();
    }
}
