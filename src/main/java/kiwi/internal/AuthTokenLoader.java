package kiwi.internal;

import java.util.concurrent.Callable;

/** Reads the stored auth token off the main thread. */
class AuthTokenLoader implements Callable<String> {
    private final AuthTokenManager owner;

    AuthTokenLoader(AuthTokenManager owner) {
        this.owner = owner;
    }

    @Override
    public String call() {
        return owner.storage.load();
    }
}
