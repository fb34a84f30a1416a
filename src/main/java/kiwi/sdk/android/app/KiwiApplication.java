package kiwi.sdk.android.app;

import android.app.Application;

import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.drabeza.kiwi.sdk.api.KiwiSDKBuilder;
import com.drabeza.kiwi.sdk.api.KiwiSDKContainer;

/**
 * Application base of apps built on the SDK: gives the process's KiwiSDK (built on first use) and
 * the hooks called when the app comes to the foreground or goes to the background.
 */
public class KiwiApplication extends Application {

    private KiwiSDK kiwiSdk;

    public synchronized KiwiSDK getKiwiSdk() {
        if (kiwiSdk == null) {
            kiwiSdk = KiwiSDKContainer.get();
            if (kiwiSdk == null || !kiwiSdk.initializedSuccessfuly()) {
                kiwiSdk = KiwiSDKBuilder.create().withContext(this).build();
            }
        }
        return kiwiSdk;
    }

    public void onAppForeground() {
    }

    public void onAppBackground() {
    }
}
