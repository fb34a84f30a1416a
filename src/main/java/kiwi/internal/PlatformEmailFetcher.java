/*
 * A Runnable that loads the owner's platform account emails from local storage and asks the owner
 * to fetch them again only when the stored value is missing. When the config disables
 * GET_ACCOUNTS, it just logs a debug message.
 */
package kiwi.internal;

import com.drabeza.kiwi.sdk.util.log.KLog;

class PlatformEmailFetcher implements Runnable {

    final UserInfoCollector owner;

    PlatformEmailFetcher(UserInfoCollector owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!owner.config.isGetAccountsDisabled()) {
            owner.platformAccountEmails = owner.store.getString(LocalStorage.StorageKey.PLATFORM_ACCOUNT_EMAILS);
            // A whitespace-only stored value counts as missing, the same as null or empty.
            if (owner.platformAccountEmails == null || owner.platformAccountEmails.trim().isEmpty()) {
                owner.fetchPlatformAccountEmails();
            }
        } else {
            KLog.d(this, "KIWI_SDK",
                    "Will not fetch platform account email because {} permission is disabled for Kiwi.",
                    "android.permission.GET_ACCOUNTS");
        }
    }
}
