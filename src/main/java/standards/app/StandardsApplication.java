/*
 * Application subclass that stores itself as a static instance when created, runs
 * StandardsSdk.init, and then copies the three service wrappers into public fields. getInstance
 * returns null until onCreate has run. getKiwiSdk reads the Kiwi wrapper's sdk, which is null when
 * Kiwi is disabled.
 */
package standards.app;

import android.app.Application;
import android.content.Context;

import com.drabeza.kiwi.sdk.api.KiwiSDK;

import standards.di.HockeyAppWrapper;
import standards.di.KiwiWrapper;
import standards.di.MixpanelWrapper;

public class StandardsApplication extends Application {

    private static StandardsApplication instance;

    public KiwiWrapper kiwiWrapper;
    public MixpanelWrapper mixpanelWrapper;
    public HockeyAppWrapper hockeyAppWrapper;

    public static StandardsApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context ctx) {
        super.attachBaseContext(ctx);
    }

    public KiwiSDK getKiwiSdk() {
        return StandardsSdk.getKiwiSdk();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        // Must run before the three reads below, because the StandardsSdk getters return null
        // until init has built the wrappers.
        StandardsSdk.init(this);

        kiwiWrapper = StandardsSdk.getKiwi();
        mixpanelWrapper = StandardsSdk.getMixpanel();
        hockeyAppWrapper = StandardsSdk.getHockeyApp();
    }

}
