/*
 * Callable that asks the owner's account manager for the platform currently signed in, so the
 * lookup can run on an executor; any exception reaches the caller through the Future.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.AuthenticationPlatform;

import java.util.concurrent.Callable;

class AuthenticationPlatformCallable implements Callable<AuthenticationPlatform> {

    final AccountSubscriptionManager owner;

    AuthenticationPlatformCallable(AccountSubscriptionManager owner) {
        this.owner = owner;
    }

    public AuthenticationPlatform loadPlatform() throws Exception {
        return owner.accountManager.getPlatformSignedIn();
    }

    @Override
    public AuthenticationPlatform call() throws Exception {
        return loadPlatform();
    }
}
