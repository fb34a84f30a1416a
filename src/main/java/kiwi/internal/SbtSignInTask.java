package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignInResponse;

import java.util.concurrent.Callable;

/** Signs in on SBT with an e-mail and password through the client's session. */
class SbtSignInTask implements Callable<SbtSignInResponse> {
    final AuthenticationSbtClient client;
    final String email;
    final String password;

    SbtSignInTask(AuthenticationSbtClient client, String email, String password) {
        this.client = client;
        this.email = email;
        this.password = password;
    }

    @Override
    public SbtSignInResponse call() throws Exception {
        return client.session.signIn(email, password);
    }
}
