package kiwi.sdk.android.app;

import standards.app.StandardsApplication;

/**
 * Application base of apps built on the SDK: StandardsApplication's start (and its one KiwiSDK,
 * from getKiwiSdk) plus the hooks called when the app comes to the foreground or goes to the
 * background.
 */
public class KiwiApplication extends StandardsApplication {

    public void onAppForeground() {
    }

    public void onAppBackground() {
    }
}
