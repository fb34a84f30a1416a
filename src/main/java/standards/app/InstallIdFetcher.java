/*
 * Runnable that waits for a future holding a UserInfo and sets that user's app install id as the
 * Crashlytics user identifier. StandardsSdk starts it on a new thread so that the wait does not
 * block initialization.
 */
package standards.app;

import com.crashlytics.android.Crashlytics;
import com.drabeza.kiwi.sdk.api.model.UserInfo;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

final class InstallIdFetcher implements Runnable {

    final Future future;

    InstallIdFetcher(Future future) {
        this.future = future;
    }

    @Override
    public void run() {
        try {
            // If the future times out after five seconds, is interrupted, fails, or yields
            // something other than a UserInfo, the catch logs the exception to Crashlytics instead
            // of throwing it.
            Crashlytics.setUserIdentifier(((UserInfo)future.get(5, TimeUnit.SECONDS)).getAppInstallId());
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

}
