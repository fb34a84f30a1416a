package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignUpResponse;

import java.util.concurrent.Callable;

/** Signs up on SBT with a Facebook account through the client's session. */
class FacebookSignUpTask implements Callable<SbtSignUpResponse> {
    final AuthenticationSbtClient client;
    final String facebookId;
    final String facebookAccessToken;
    final String firstName;
    final String lastName;
    final String email;

    FacebookSignUpTask(AuthenticationSbtClient client, String facebookId, String facebookAccessToken, String firstName, String lastName, String email) {
        this.client = client;
        this.facebookId = facebookId;
        this.facebookAccessToken = facebookAccessToken;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
    }

    @Override
    public SbtSignUpResponse call() throws Exception {
        return client.session.signUpWithFacebook(facebookId, facebookAccessToken, firstName, lastName, email);
    }
}
