package kiwi.internal;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** Reply to a forgot-password call. */
@KeepGettersSetters
public class ForgotPasswordResponseBody extends BaseModel {
    private CredentialRequestStatus status;

    public CredentialRequestStatus getStatus() {
        return status;
    }

    public void setStatus(CredentialRequestStatus status) {
        this.status = status;
    }
}
