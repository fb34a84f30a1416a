package kiwi.internal;

import com.drabeza.kiwi.sdk.api.model.account.AccountProfile;

import java.util.concurrent.Callable;

/** Reads the stored account profile for the cache. */
class ProfileLoadTask implements Callable<AccountProfile> {
    final AccountProfileCache owner;

    ProfileLoadTask(AccountProfileCache owner) {
        this.owner = owner;
    }

    @Override
    public AccountProfile call() {
        return owner.profileStorage.getAccountProfile();
    }
}
