package kiwi.internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.util.log.KLog;

/**
 * Gives the app install id this install stored (LocalPreferences.initInstallation) as the user id.
 */
public class InstallUserIdProvider extends IdentityResolver {

    private final LocalPreferences preferences;

    public InstallUserIdProvider(Context context) {
        this.preferences = new LocalPreferences(context);
    }

    @Override
    public void provideUserId(IdentityCallback callback) {
        KLog.d(this, "KIWI_SDK", "UserId requested to InstallUserIdProvider");
        String installId = preferences.getString(LocalPreferences.PreferenceKey.APP_INSTALL_ID);
        if (installId != null) {
            callback.onResult(installId);
        } else {
            continueChain(callback);
        }
    }
}
