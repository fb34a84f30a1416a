package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.auth.SignUpResponse;
import java.util.concurrent.Callable;

/** Signs up with an e-mail and password hash; overwrite travels in the credentials. */
class SignUpWithEmailExtendedTask implements Callable<SignUpResponse> {
    final KiwiAuthenticationImpl owner;
    final String email;
    final String hash;
    final boolean overwrite;

    SignUpWithEmailExtendedTask(KiwiAuthenticationImpl owner, String email, String hash, boolean overwrite) {
        this.owner = owner;
        this.email = email;
        this.hash = hash;
        this.overwrite = overwrite;
    }

    @Override
    public SignUpResponse call() throws Exception {
        return owner.sessionStore.signUpWithEmail(email, hash, overwrite);
    }
}
