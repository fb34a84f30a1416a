package kiwi.internal;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** Reply to a sign-up call. */
@KeepGettersSetters
public class SignUpResponseBody extends BaseModel {
    private CredentialStatus signUpOperationStatus;

    public CredentialStatus getSignUpOperationStatus() {
        return signUpOperationStatus;
    }

    public void setSignUpOperationStatus(CredentialStatus signUpOperationStatus) {
        this.signUpOperationStatus = signUpOperationStatus;
    }
}
