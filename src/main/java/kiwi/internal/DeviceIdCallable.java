/*
 * Callable that returns the value of the owner's session store getUserIdAsync, so the read can run
 * on an executor.
 */
package kiwi.internal;

import java.util.concurrent.Callable;

class DeviceIdCallable implements Callable<String> {

    final KiwiAuthenticationImpl owner;

    DeviceIdCallable(KiwiAuthenticationImpl owner) {
        this.owner = owner;
    }

    public String loadValue() throws Exception {
        return owner.sessionStore.getUserIdAsync();
    }

    @Override
    public String call() throws Exception {
        return loadValue();
    }
}
