/*
 * Implements the SBT authentication calls. Each method logs its own call name through logCall and
 * returns a Future that FutureFactory.completed builds from a newly constructed response of the
 * matching type. None of the arguments are read, so a caller gets the same response whatever
 * email, password, token or request it passes.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.KiwiAuthenticationSbtManagement;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtForgotPasswordResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtGetProfileResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignInResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignUpRequest;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtSignUpResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtUpdateProfileRequest;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtUpdateProfileResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtVerifyEmailResponse;

import java.util.concurrent.Future;

/**
 * Provides an implementation of the {@link KiwiAuthenticationSbtManagement}
 * interface.
 */
public class SbtAuthenticationClient extends ApiBase implements KiwiAuthenticationSbtManagement {

    public SbtAuthenticationClient() {
	// The string handed to ApiBase is the interface name, not the name of this class.
	super("KiwiAuthenticationSbtManagement");
    }

    @Override
    public Future<SbtForgotPasswordResponse> forgotPassword(String email) {
	logCall("forgotPassword");
	// A new response object is built on every call, so callers never share an instance.
	return FutureFactory.completed(SbtForgotPasswordResponse.class, new SbtForgotPasswordResponse());
    }

    @Override
    public Future<SbtGetProfileResponse> getUserProfile() {
	logCall("getUserProfile");
	return FutureFactory.completed(SbtGetProfileResponse.class, new SbtGetProfileResponse());
    }

    @Override
    public Future<SbtSignInResponse> signInOnSbt(String email, String password) {
	// The logged name starts with a capital S, unlike the method name, so log searches must use
	// this spelling; signInWithFacebook is logged the same way.
	logCall("SignInOnSbt");
	return FutureFactory.completed(SbtSignInResponse.class, new SbtSignInResponse());
    }

    @Override
    public Future<SbtSignInResponse> signInWithFacebook(String facebookId, String facebookAccessToken, String email) {
	logCall("SignInWithFacebook");
	return FutureFactory.completed(SbtSignInResponse.class, new SbtSignInResponse());
    }

    @Override
    public Future<SbtSignUpResponse> signUpOnSbt(SbtSignUpRequest request) {
	logCall("signUpOnSbt");
	return FutureFactory.completed(SbtSignUpResponse.class, new SbtSignUpResponse());
    }

    @Override
    public Future<SbtSignUpResponse> signUpWithFacebook(String facebookId, String facebookAccessToken, String firstName, String lastName, String email) {
	logCall("signUpWithFacebook");
	return FutureFactory.completed(SbtSignUpResponse.class, new SbtSignUpResponse());
    }

    @Override
    public Future<SbtUpdateProfileResponse> updateUserProfile(SbtUpdateProfileRequest request) {
	logCall("updateUserProfile");
	return FutureFactory.completed(SbtUpdateProfileResponse.class, new SbtUpdateProfileResponse());
    }

    @Override
    public Future<SbtVerifyEmailResponse> verifyEmail(String verificationToken) {
	logCall("verifyEmail");
	return FutureFactory.completed(SbtVerifyEmailResponse.class, new SbtVerifyEmailResponse());
    }
}
