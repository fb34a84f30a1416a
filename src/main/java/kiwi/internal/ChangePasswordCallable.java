package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.auth.email.ChangePasswordResponse;

import java.util.concurrent.Callable;

/** Changes the signed-in account's password through the owner's AuthService. */
class ChangePasswordCallable implements Callable<ChangePasswordResponse> {
    final EmailPasswordAuth owner;
    final String newPassword;

    ChangePasswordCallable(EmailPasswordAuth owner, String newPassword) {
        this.owner = owner;
        this.newPassword = newPassword;
    }

    @Override
    public ChangePasswordResponse call() throws Exception {
        return owner.store.changePassword(newPassword);
    }
}
