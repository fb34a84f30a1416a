/*
 * Wraps one forgot-password request as a Callable. call delegates to forgotPassword, which hands
 * the stored email to the owner's store, so the request runs on whichever thread executes this
 * task.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.auth.email.ForgotPasswordResponse;

import java.util.concurrent.Callable;

class ForgotPasswordCallable implements Callable {
    final EmailPasswordAuth owner;
    final String                   email;

    ForgotPasswordCallable(EmailPasswordAuth owner, String email) {
        this.owner = owner;
        this.email = email;
    }

    public ForgotPasswordResponse forgotPassword() throws Exception {
        return this.owner.store.forgotPassword(this.email);
    }

    public Object call() throws Exception {
        return this.forgotPassword();
    }
}
