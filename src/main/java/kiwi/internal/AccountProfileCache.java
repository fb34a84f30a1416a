/*
 * Holds one in-memory AccountProfile backed by AccountProfileStore, reading the stored copy on a
 * background task started at construction. getAccountProfile returns the cached object and waits
 * on that task while nothing is cached. Each field setter reads through getAccountProfile, creates
 * an empty profile if none exists, changes one field and writes the whole profile back to storage.
 * setAccountProfile and clearProfile discard the pending load, so a later read with nothing cached
 * starts a new load from storage.
 */
package kiwi.internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.api.model.account.AccountCredentialInfo;
import com.drabeza.kiwi.sdk.api.model.account.AccountInfo;
import com.drabeza.kiwi.sdk.api.model.account.AccountProfile;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;

public class AccountProfileCache {

    /**
     * Null until a load result or a setter fills it; once non-null, reads no longer consult the
     * future.
     */
    private AccountProfile accountProfile;
    final AccountProfileStore profileStorage;
    private final Context appContext;
    /**
     * Becomes null after setAccountProfile or clearProfile, which makes the next read with nothing
     * cached start a fresh load.
     */
    private Future<AccountProfile> profileFuture;
    public static AccountProfileCache instance;

    private AccountProfileCache(Context appContext) {
        this.appContext = appContext;
        this.profileStorage = new AccountProfileStore(appContext);
        // Started at construction, so the stored profile is already being read before any getter
        // is called.
        startProfileLoad();
    }

    // Loads the stored profile in the background; getAccountProfile waits for it.
    private void startProfileLoad() {

        this.profileFuture = AsyncExecutor.submit(new ProfileLoadTask(this));
    }

    /**
     * If neither memory nor storage holds a profile, a new empty one is made; then the whole
     * profile is saved, not just this field.
     */
    public void setCredentialsInfo(Set<AccountCredentialInfo> accountCredentialInfos) {
        if(getAccountProfile() == null) {
            this.accountProfile = new AccountProfile();
        }

        this.accountProfile.setCredentialsInfo(accountCredentialInfos);
        profileStorage.saveAccountProfile(this.accountProfile);
    }

    public synchronized static AccountProfileCache getInstance(Context appContext) {
        if (instance == null) {
            instance = new AccountProfileCache(appContext);
        }
        return instance;
    }

    public AccountProfile getAccountProfile() {
        if (accountProfile == null) {
            try {
                if (profileFuture == null) {
                    startProfileLoad();
                }
                // Blocks until the load finishes. If it throws or the wait is interrupted, the
                // error is logged and null is returned, and the next call waits on the same future
                // again rather than starting a new load.
                accountProfile = profileFuture.get();
            } catch (Exception e) {
                KLog.e(this, "KIWI_SDK", "FAILED to get accountProfile from asynchronous execution.", e);
            }
        }

        return accountProfile;
    }

    /**
     * Clears both memory and storage; the next read starts a new load, which finds whatever the
     * store holds after saving null.
     */
    public void clearProfile() {
        accountProfile = null;
        profileFuture = null;
        profileStorage.saveAccountProfile(null);
    }

    /**
     * Replaces the cached profile outright and persists it; passing null clears it without the
     * explicit reset that clearProfile performs.
     */
    public void setAccountProfile(AccountProfile accountProfile) {
        this.accountProfile = accountProfile;
        profileFuture = null;
        profileStorage.saveAccountProfile(accountProfile);
    }

    public void setContext(Map<String,Map<String,String>> context) {
        if(getAccountProfile() == null) {
            this.accountProfile = new AccountProfile();
        }
        this.accountProfile.setContext(context);
        profileStorage.saveAccountProfile(this.accountProfile);
    }
    public void setSubscriptions(Set<Subscription> subscriptions) {
        if(getAccountProfile() == null) {
            this.accountProfile = new AccountProfile();
        }
        this.accountProfile.setSubscriptions(subscriptions);
        profileStorage.saveAccountProfile(this.accountProfile);
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        if(getAccountProfile() == null) {
            this.accountProfile = new AccountProfile();
        }
        this.accountProfile.setAccountInfo(accountInfo);
        profileStorage.saveAccountProfile(this.accountProfile);
    }
}
