/*
 * Wraps a credential-existence lookup as a Callable so it can be handed to an executor. When call
 * runs, the identifier and platform captured at construction go to the owner's session store, and
 * its status or exception reaches the caller unchanged.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.AuthenticationPlatform;
import com.drabeza.kiwi.sdk.api.model.auth.CheckCredentialExistsStatus;

import java.util.concurrent.Callable;

class CredentialExistsCheck implements Callable<CheckCredentialExistsStatus> {

    final KiwiAuthenticationImpl owner;
    final String identifier;
    final AuthenticationPlatform platform;

    CredentialExistsCheck(KiwiAuthenticationImpl enableSyncManager, String msisdn, AuthenticationPlatform platform) {
        owner = enableSyncManager;
        identifier = msisdn;
        this.platform = platform;
    }

    public CheckCredentialExistsStatus checkCredentialExists() throws Exception {
        return owner.sessionStore.checkCredentialExists(identifier, platform);
    }

    @Override
    public CheckCredentialExistsStatus call() throws Exception {
        return checkCredentialExists();
    }

}
