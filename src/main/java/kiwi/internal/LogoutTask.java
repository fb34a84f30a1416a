package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.auth.LogoutResultStatus;
import java.util.concurrent.Callable;

/** Signs out through the session store, on the executor's thread. */
class LogoutTask implements Callable<LogoutResultStatus> {
    final KiwiAuthenticationImpl owner;

    LogoutTask(KiwiAuthenticationImpl owner) {
        this.owner = owner;
    }

    @Override
    public LogoutResultStatus call() throws Exception {
        return owner.sessionStore.logout();
    }
}
