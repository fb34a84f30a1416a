package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.account.AccountProfile;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** Reply to a sign-in call. */
@KeepGettersSetters
public class SignInResponseBody extends BaseModel {
    private SignInOperationStatus signInOperationStatus;
    private AccountProfile accountProfile;
    private LinkResult linkSubscriptionOperationStatus;

    public SignInOperationStatus getSignInOperationStatus() {
        return signInOperationStatus;
    }

    public void setSignInOperationStatus(SignInOperationStatus signInOperationStatus) {
        this.signInOperationStatus = signInOperationStatus;
    }

    public AccountProfile getAccountProfile() {
        return accountProfile;
    }

    public void setAccountProfile(AccountProfile accountProfile) {
        this.accountProfile = accountProfile;
    }

    public LinkResult getLinkSubscriptionOperationStatus() {
        return linkSubscriptionOperationStatus;
    }

    public void setLinkSubscriptionOperationStatus(LinkResult linkSubscriptionOperationStatus) {
        this.linkSubscriptionOperationStatus = linkSubscriptionOperationStatus;
    }

    @Override
    public String toString() {
        return "SignInResponseBody{signInOperationStatus=" + signInOperationStatus
                + ", linkSubscriptionOperationStatus=" + linkSubscriptionOperationStatus + '}';
    }
}
