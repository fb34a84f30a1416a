package com.drabeza.kiwi.sdk.api.model.account;

import com.drabeza.kiwi.sdk.api.model.AuthenticationPlatform;
import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;
import java.util.Map;
import java.util.Set;

/** The signed-in account: its id, per-namespace context, subscriptions and credentials. */
@KeepGettersSetters
public class AccountProfile {
    private AccountInfo accountInfo;
    private Map<String, Map<String, String>> context;
    private Set<Subscription> subscriptions;
    private Set<AccountCredentialInfo> credentialsInfo;
    private AuthenticationPlatform platformSignedIn;

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public Map<String, Map<String, String>> getContext() {
        return context;
    }

    public void setContext(Map<String, Map<String, String>> context) {
        this.context = context;
    }

    public Set<Subscription> getSubscriptions() {
        return subscriptions;
    }

    public void setSubscriptions(Set<Subscription> subscriptions) {
        this.subscriptions = subscriptions;
    }

    public Set<AccountCredentialInfo> getCredentialsInfo() {
        return credentialsInfo;
    }

    public void setCredentialsInfo(Set<AccountCredentialInfo> credentialsInfo) {
        this.credentialsInfo = credentialsInfo;
    }

    public AuthenticationPlatform getPlatformSignedIn() {
        return platformSignedIn;
    }

    public void setPlatformSignedIn(AuthenticationPlatform platformSignedIn) {
        this.platformSignedIn = platformSignedIn;
    }

}
