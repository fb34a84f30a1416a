package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.auth.magictoken.MagicTokenSignInResponse;
import java.util.concurrent.Callable;

/** Exchanges a magic token for a sign-in. */
class SignInWithMagicTokenTask implements Callable<MagicTokenSignInResponse> {
    final KiwiAuthenticationImpl owner;
    final String requestToken;

    SignInWithMagicTokenTask(KiwiAuthenticationImpl owner, String requestToken) {
        this.owner = owner;
        this.requestToken = requestToken;
    }

    @Override
    public MagicTokenSignInResponse call() throws Exception {
        return owner.deviceStore.signIn(requestToken);
    }
}
