/*
 * Wraps a forgot-password request for key as a Callable so it can run on an executor; call()
 * passes key to the owner's session and returns its response.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtForgotPasswordResponse;

import java.util.concurrent.Callable;

class ForgotPasswordCallable2 implements Callable<SbtForgotPasswordResponse> {

	private final AuthenticationSbtClient owner;
	private final String key;

	ForgotPasswordCallable2(AuthenticationSbtClient owner, String key) {
		this.owner = owner;
		this.key = key;
	}
	
	@Override
	public SbtForgotPasswordResponse call() throws Exception {
		return owner.session.forgotPassword(key);
	}

}
