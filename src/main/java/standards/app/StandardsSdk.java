/*
 * Static holder that builds the Kiwi, Mixpanel and HockeyApp wrappers through StandardsComponent,
 * works out whether the app is debuggable, and starts Fabric with a Crashlytics kit. When Kiwi is
 * enabled, it also starts a background fetch of the install id. Call init before any getter; until
 * then the getters return null and getKiwiSdk throws NullPointerException.
 */
package standards.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.crashlytics.android.Crashlytics;
import com.drabeza.kiwi.sdk.api.KiwiSDK;

import standards.di.ComponentApi;
import standards.di.HockeyAppWrapper;
import standards.di.KiwiWrapper;
import standards.di.MixpanelWrapper;
import standards.di.ServiceModule;
import standards.di.StandardsComponent;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

public class StandardsSdk {

    /**
     * Set in initialize from the application's debuggable flag before initFabric reads it.
     */
    private static boolean debug;

    private static MixpanelWrapper mixpanel;
    private static HockeyAppWrapper hockeyApp;
    private static KiwiWrapper kiwi;

    private static Context context;

    public static void init(Context context) {
        StandardsSdk.context = context;
        initialize();
    }

    public static HockeyAppWrapper getHockeyApp() {
        return hockeyApp;
    }

    public static KiwiWrapper getKiwi() {
        return kiwi;
    }

    public static KiwiSDK getKiwiSdk() {
        return kiwi.sdk;
    }

    public static MixpanelWrapper getMixpanel() {
        return mixpanel;
    }

    private static void initFabric() {

        List<Kit> kits = getKits();
        // getKits returns null here, so a new empty list is made to receive the Crashlytics kit.
        if (kits == null)
            kits = new ArrayList<Kit>();

        // Crashlytics is disabled for debuggable builds
        Crashlytics.Builder crashlytics = new Crashlytics.Builder();
        // When debug is true the kit is still built and passed to Fabric, but it is marked
        // disabled.
        crashlytics.disabled(debug);
        kits.add(crashlytics.build());

        // Fabric receives every kit in one call, as an array sized to the list.
        Fabric.with(context, kits.toArray(new Kit[kits.size()]));
    }

    private static void initialize() {

        // build throws IllegalStateException without a module; each getter below then constructs
        // its wrapper on first call.
        ComponentApi component = StandardsComponent
                .builder()
                .setModule(new ServiceModule(context))
                .build();

        kiwi = component.getKiwi();
        mixpanel = component.getMixpanel();
        hockeyApp = component.getHockeyApp();

        // Nonzero exactly when the FLAG_DEBUGGABLE bit is set in the application's flags.
        debug = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));

        // Must follow the debug assignment, because initFabric reads debug to disable Crashlytics.
        initFabric();

        if (kiwi.enabled) {
            // sdk is non-null only when enabled is true, so this call sits inside the check.
            Future future = kiwi.sdk.user().retrieveLocalInformation();
            // The up to five-second wait in InstallIdFetcher happens on this new thread, so init
            // returns at once.
            new Thread(new InstallIdFetcher(future)).start();
        }
    }

    // Extra Fabric kits; none by default
    protected static List<Kit> getKits() {
        return null;
    }

}
