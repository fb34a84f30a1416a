package com.drabeza.kiwi.sdk.api.model.profile;

import com.drabeza.kiwi.sdk.api.model.account.AccountProfile;
import com.drabeza.kiwi.sdk.api.model.user.UserProfile;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/** The user's and the account's profiles together. */
@KeepGettersSetters
public class FullProfileResponse {
    private UserProfile userProfile;
    private AccountProfile accountProfile;

    public FullProfileResponse() {
    }

    public FullProfileResponse(UserProfile userProfile, AccountProfile accountProfile) {
        this.userProfile = userProfile;
        this.accountProfile = accountProfile;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    public AccountProfile getAccountProfile() {
        return accountProfile;
    }

    public void setAccountProfile(AccountProfile accountProfile) {
        this.accountProfile = accountProfile;
    }

}
