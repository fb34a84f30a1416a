package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignUpRequest;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignUpResponse;

import java.util.concurrent.Callable;

/** Signs up on SBT through the client's session. */
class SbtSignUpTask implements Callable<SbtSignUpResponse> {
    final AuthenticationSbtClient client;
    final SbtSignUpRequest request;

    SbtSignUpTask(AuthenticationSbtClient client, SbtSignUpRequest request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public SbtSignUpResponse call() throws Exception {
        return client.session.signUp(request);
    }
}
