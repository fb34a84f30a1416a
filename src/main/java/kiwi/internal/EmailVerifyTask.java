/*
 * Wraps an email verification in a Callable so it can run on an executor. call delegates to
 * verifyEmail, which asks the client's session to verify the stored address and returns its
 * SbtVerifyEmailResponse.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtVerifyEmailResponse;

import java.util.concurrent.Callable;

class EmailVerifyTask implements Callable {
    final AuthenticationSbtClient client;
    final String email;

    EmailVerifyTask(AuthenticationSbtClient authenticationSbtClient, String str) {
        this.client = authenticationSbtClient;
        this.email = str;
    }

    @Override
    public Object call() throws Exception {
        return verifyEmail();
    }

    public SbtVerifyEmailResponse verifyEmail() throws Exception {
        return this.client.session.verifyEmail(this.email);
    }
}
