package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.auth.LinkAccountCredentialResponse;
import java.util.concurrent.Callable;

/** Links an e-mail and password to the signed-in account. */
class LinkAccountWithEmailTask implements Callable<LinkAccountCredentialResponse> {
    final KiwiAuthenticationImpl owner;
    final String email;
    final String hash;
    final boolean overwrite;

    LinkAccountWithEmailTask(KiwiAuthenticationImpl owner, String email, String hash, boolean overwrite) {
        this.owner = owner;
        this.email = email;
        this.hash = hash;
        this.overwrite = overwrite;
    }

    @Override
    public LinkAccountCredentialResponse call() throws Exception {
        return owner.sessionStore.linkAccountWithEmail(email, hash, overwrite);
    }
}
