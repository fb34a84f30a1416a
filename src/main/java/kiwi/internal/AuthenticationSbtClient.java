/*
 * Runs each SBT authentication operation (forgot password, profile fetch and update, sign-in and
 * sign-up by credentials or Facebook, email check) off the calling thread. Each method wraps its
 * arguments and this client in a task object, submits it to AsyncExecutor and returns the Future
 * at once. No method here blocks or reports errors itself; the outcome comes out of the Future.
 * Every task gets this client, so all of them share the one session looked up from the
 * constructor's context.
 */
package kiwi.internal;

import android.content.Context;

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

public class AuthenticationSbtClient implements KiwiAuthenticationSbtManagement {

    private final Context context;
    /**
     * Package-private, so tasks in this package that are handed this client can reach it; looked
     * up once per client through SbtSession.getInstance.
     */
    final SbtSession session;

    public AuthenticationSbtClient(Context context) {
        this.context = context;
        this.session = SbtSession.getInstance(context);
    }

    @Override
    public Future<SbtForgotPasswordResponse> forgotPassword(String str) {
        // Returns before any request is made; the task's result or exception is read later through
        // Future.get.
        return AsyncExecutor.submit(new ForgotPasswordCallable2(this, str));
    }

    @Override
    public Future<SbtGetProfileResponse> getUserProfile() {
        return AsyncExecutor.submit(new ProfileFetchTask(this));
    }

    @Override
    public Future<SbtSignInResponse> signInOnSbt(String str, String str2) {
        return AsyncExecutor.submit(new SbtSignInTask(this, str, str2));
    }

    @Override
    public Future<SbtSignInResponse> signInWithFacebook(String str, String str2, String str3) {
        return AsyncExecutor.submit(new FacebookSignInTask(this, str, str2, str3));
    }

    @Override
    public Future<SbtSignUpResponse> signUpOnSbt(SbtSignUpRequest sbtSignUpRequest) {
        return AsyncExecutor.submit(new SbtSignUpTask(this, sbtSignUpRequest));
    }

    @Override
    public Future<SbtSignUpResponse> signUpWithFacebook(String str, String str2, String str3, String str4, String str5) {
        return AsyncExecutor.submit(new FacebookSignUpTask(this, str, str2, str3, str4, str5));
    }

    @Override
    public Future<SbtUpdateProfileResponse> updateUserProfile(SbtUpdateProfileRequest sbtUpdateProfileRequest) {
        return AsyncExecutor.submit(new UpdateProfileCallable(this, sbtUpdateProfileRequest));
    }

    @Override
    public Future<SbtVerifyEmailResponse> verifyEmail(String str) {
        return AsyncExecutor.submit(new EmailVerifyTask(this, str));
    }
}
