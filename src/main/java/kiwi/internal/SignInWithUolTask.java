package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.auth.SignInResponse;
import java.util.concurrent.Callable;

/** Signs in with a UOL access token. */
class SignInWithUolTask implements Callable<SignInResponse> {
    final KiwiAuthenticationImpl owner;
    final String uolToken;

    SignInWithUolTask(KiwiAuthenticationImpl owner, String uolToken) {
        this.owner = owner;
        this.uolToken = uolToken;
    }

    @Override
    public SignInResponse call() throws Exception {
        return owner.sessionStore.signInWithUol(uolToken);
    }
}
