package kiwi.internal;

import java.util.concurrent.Callable;

/** Reads the stored authentication token, null when signed out. */
class RetrieveAuthenticationTokenTask implements Callable<String> {
    final KiwiAuthenticationImpl owner;

    RetrieveAuthenticationTokenTask(KiwiAuthenticationImpl owner) {
        this.owner = owner;
    }

    @Override
    public String call() throws Exception {
        return owner.sessionStore.getAuthToken();
    }
}
