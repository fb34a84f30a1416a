package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtGetProfileResponse;

import java.util.concurrent.Callable;

/** Reads the signed-in account's SBT profile through the client's session. */
class ProfileFetchTask implements Callable<SbtGetProfileResponse> {
    final AuthenticationSbtClient client;

    ProfileFetchTask(AuthenticationSbtClient client) {
        this.client = client;
    }

    @Override
    public SbtGetProfileResponse call() throws Exception {
        return client.session.getProfile();
    }
}
