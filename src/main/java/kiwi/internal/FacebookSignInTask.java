package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignInResponse;

import java.util.concurrent.Callable;

/** Signs in on SBT with a Facebook account through the client's session. */
class FacebookSignInTask implements Callable<SbtSignInResponse> {
    final AuthenticationSbtClient client;
    final String facebookId;
    final String facebookAccessToken;
    final String email;

    FacebookSignInTask(AuthenticationSbtClient client, String facebookId, String facebookAccessToken, String email) {
        this.client = client;
        this.facebookId = facebookId;
        this.facebookAccessToken = facebookAccessToken;
        this.email = email;
    }

    @Override
    public SbtSignInResponse call() throws Exception {
        return client.session.signInWithFacebook(facebookId, facebookAccessToken, email);
    }
}
