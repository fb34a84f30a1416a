package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.auth.email.ReSendConfirmationEmailResponse;

import java.util.concurrent.Callable;

/** Asks for the confirmation e-mail again through the owner's AuthService. */
class ResendConfirmationCallable implements Callable<ReSendConfirmationEmailResponse> {
    final EmailPasswordAuth owner;
    final String email;

    ResendConfirmationCallable(EmailPasswordAuth owner, String email) {
        this.owner = owner;
        this.email = email;
    }

    @Override
    public ReSendConfirmationEmailResponse call() throws Exception {
        return owner.store.resendConfirmationEmail(email);
    }
}
