/*
 * Offers three email/password operations, each wrapping this instance and its single argument in a
 * callable, submitting it to AsyncExecutor and returning the Future at once.
 */
package kiwi.internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.KiwiAuthenticationEmailPasswordManagement;
import com.drabeza.kiwi.sdk.api.model.auth.email.ChangePasswordResponse;
import com.drabeza.kiwi.sdk.api.model.auth.email.ForgotPasswordResponse;
import com.drabeza.kiwi.sdk.api.model.auth.email.ReSendConfirmationEmailResponse;

import java.util.concurrent.Future;

/**
 * Manages email/password authentication. 
 */
public class EmailPasswordAuth implements KiwiAuthenticationEmailPasswordManagement {

    private final Context context;

    /**
     * Obtained from AuthService.getInstance at construction; package-private, so the callables,
     * which are handed this instance, can reach it.
     */
    final AuthService store;

    public EmailPasswordAuth(Context context) {
        this.context = context;
        this.store = AuthService.getInstance(context);
    }

    @Override
    public Future<ChangePasswordResponse> changePassword(String threeTypeInput) {
        // Returns without waiting for the request; the response is read from the Future.
        return AsyncExecutor.submit(new ChangePasswordCallable(this, threeTypeInput));
    }

    @Override
    public Future<ForgotPasswordResponse> forgotPassword(String email) {
        return AsyncExecutor.submit(new ForgotPasswordCallable(this, email));
    }

    @Override
    public Future<ReSendConfirmationEmailResponse> reSendConfirmationEmail(String email) {
        return AsyncExecutor.submit(new ResendConfirmationCallable(this, email));
    }

}
