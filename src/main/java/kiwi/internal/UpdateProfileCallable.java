/*
 * Runs a profile update as a raw Callable. call passes the stored request to the client's session
 * and returns that session's response. Any exception propagates to whoever runs the task.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtUpdateProfileRequest;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtUpdateProfileResponse;

import java.util.concurrent.Callable;

/**
 * Async operation.
 */
class UpdateProfileCallable implements Callable {
	final SbtUpdateProfileRequest request;
	final AuthenticationSbtClient client;

	UpdateProfileCallable(AuthenticationSbtClient client, SbtUpdateProfileRequest request) {
		this.client = client;
		this.request = request;
	}

	public SbtUpdateProfileResponse updateProfile() throws Exception {
		return client.session.updateProfile(request);
	}

	@Override public Object call() throws Exception {
		return updateProfile();
	}
}
