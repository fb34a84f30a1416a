package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.auth.SignUpResponse;
import java.util.concurrent.Callable;

/** Signs up with a Facebook access token. */
class SignUpWithFacebookTask implements Callable<SignUpResponse> {
    final KiwiAuthenticationImpl owner;
    final String facebookToken;

    SignUpWithFacebookTask(KiwiAuthenticationImpl owner, String facebookToken) {
        this.owner = owner;
        this.facebookToken = facebookToken;
    }

    @Override
    public SignUpResponse call() throws Exception {
        return owner.sessionStore.signUpWithFacebook(facebookToken);
    }
}
