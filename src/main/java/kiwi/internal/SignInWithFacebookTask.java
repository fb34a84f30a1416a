package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.auth.SignInResponse;
import java.util.concurrent.Callable;

/** Signs in with a Facebook access token. */
class SignInWithFacebookTask implements Callable<SignInResponse> {
    final KiwiAuthenticationImpl owner;
    final String facebookToken;

    SignInWithFacebookTask(KiwiAuthenticationImpl owner, String facebookToken) {
        this.owner = owner;
        this.facebookToken = facebookToken;
    }

    @Override
    public SignInResponse call() throws Exception {
        return owner.sessionStore.signInWithFacebook(facebookToken);
    }
}
