package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.auth.SignInResponse;
import java.util.concurrent.Callable;

/** Signs in with an e-mail and a password hash as a persistent sign-in. */
class SignInWithEmailSkipValidationTask implements Callable<SignInResponse> {
    final KiwiAuthenticationImpl owner;
    final String email;
    final String passwordHash;

    SignInWithEmailSkipValidationTask(KiwiAuthenticationImpl owner, String email, String passwordHash) {
        this.owner = owner;
        this.email = email;
        this.passwordHash = passwordHash;
    }

    @Override
    public SignInResponse call() throws Exception {
        return owner.sessionStore.signInWithEmailPersistent(email, passwordHash);
    }
}
