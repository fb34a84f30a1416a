/*
 * Holds one process-wide record of app, device and locale details plus stored install data, built
 * once from the application context. The constructor calls loadInstallInfo first, which queues the
 * install-id task on a single-thread executor and reads the install time from LocalPreferences. It
 * then fills the device fields and queues a TelephonyLoader on the same executor, so the
 * install-id task runs first. getAppInstallId blocks on the queued future the first time it is
 * read and caches the answer, while the scenario id is read from and written to LocalPreferences
 * on every call.
 */
package kiwi.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class AppInfo {
    /**
     * Created lazily by getInstance under the class lock and never replaced afterwards.
     */
    private static AppInfo instance;

    /**
     * Result of the AppInstallIdCallable task; each loadInstallInfo call replaces it with a
     * freshly submitted one.
     */
    private Future<String> installIdFuture;
    private String platform;
    private String osVersion;
    private String country;
    private String language;
    private String timeZoneOffset;
    private String manufacturer;
    private String model;
    /**
     * Package-private and never assigned in this class, so other code in the package must set
     * them; only apiKey and apiSecret have getters here.
     */
    String apiKey;
    String phoneNumber;
    String carrierName;
    String apiSecret;
    final SdkConfig config;
    final LocalPreferences storage;
    // Will set to null in 'loadInstallInfo()', and lazy load it in 'getAppInstallId'
    private String appInstallId;
    private Long installedAt;
    private String versionName;
    private String sdkVersion;
    /**
     * One worker thread, so queued tasks run one at a time in submission order.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    private AppInfo(Context paramContext) {
        this.config = SdkConfig.getInstance(paramContext);
        this.storage = new LocalPreferences(paramContext);
        // Must run before collectDeviceInfo so the install-id task is queued ahead of the
        // telephony task.
        loadInstallInfo();
        collectDeviceInfo(paramContext);
    }

    public String getCountry() {
        return country;
    }

    public String getLanguage() {
        return language;
    }

    public String getTimeZoneOffset() {
        return timeZoneOffset;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public Long getInstalledAt(){
        return this.installedAt;
    }

    public String getVersionName(){
        return this.versionName;
    }

    public String getSdkVersion(){
        return this.sdkVersion;
    }

    public Long getAppScenarioId(){
        Long scenarioId = storage.getLong(LocalPreferences.PreferenceKey.APP_SCENARIO_ID);
        // An absent, zero or negative stored id all come back as null, so callers never see a
        // non-positive id.
        if(scenarioId == null || scenarioId <= 0) {
            scenarioId = null;
        }

        return scenarioId;
    }

    public String getApiKey(){
        return this.apiKey;
    }

    public String getApiSecret(){
        return this.apiSecret;
    }

    private String computeSdkVersion(Context context) {
        String sdkVersion = "0.21.3";
        // The "-SNAPSHOT" suffix is stripped only outside sandbox mode, e.g. "1.0-SNAPSHOT" would
        // become "1.0".
        if(!this.config.isSandboxEnabled()) {
            sdkVersion = sdkVersion.replace("-SNAPSHOT", "");
        }
        return sdkVersion;
    }

    private void runInBackground(Context paramContext) {
        executor.execute(new TelephonyLoader(this, paramContext));
    }
    public static synchronized AppInfo getInstance(Context context) {
        if (instance == null) {
            // The application context is kept rather than the caller's, so the singleton does not
            // hold on to an activity. If construction throws, instance stays null and the next
            // call tries again.
            instance = new AppInfo(context.getApplicationContext());
        }
        return instance;
    }

    private void collectDeviceInfo(Context paramContext) {
        String str = paramContext.getPackageName();

        PackageInfo packageInfo;
        try {
            PackageManager pm = paramContext.getPackageManager();
            if (pm == null)
                throw new RuntimeException("Can't recovery package manager!");
            packageInfo = pm.getPackageInfo(str, 0);
        }
        catch (PackageManager.NameNotFoundException e) {
            // A missing own package aborts construction with an unchecked exception, which
            // getInstance passes on to its caller.
            throw new RuntimeException("Can't recovery package info using package name " + str, e);
        }
        this.platform = "ANDROID";
        this.osVersion = String.valueOf(Build.VERSION.RELEASE);

        Locale locale = Locale.getDefault();
        this.country = locale.getCountry();
        this.language = locale.getLanguage();
        // toHours truncates toward zero, so +5:30 (19,800,000 ms) becomes "5" and -3:30 becomes
        // "-3". The offset includes daylight saving time in effect now.
        this.timeZoneOffset = String.valueOf(TimeUnit.MILLISECONDS.toHours(TimeZone.getDefault().getOffset(System.currentTimeMillis())));

        this.manufacturer = Build.MANUFACTURER;
        this.model = Build.MODEL;

        this.versionName = packageInfo.versionName;
        this.sdkVersion = computeSdkVersion(paramContext);

        // Runs asynchronously
        runInBackground(paramContext);
    }

    public String getOsVersion() {
        return this.osVersion;
    }

    public String getPlatform() {
        return this.platform;
    }

    public void loadInstallInfo() {

        // Reset it before lazy load on method 'getAppInstallId'
        this.appInstallId = null;
        // Submitted behind any task already queued, so the install id is not ready until earlier
        // tasks finish.
        this.installIdFuture = executor.submit(new AppInstallIdCallable(this));

        Long installedAt = this.storage.getLong(LocalPreferences.PreferenceKey.APP_INSTALLED_AT);
        // A stored 0 counts as unset; in that case, or when nothing is stored, a previously loaded
        // installedAt is left as it was.
        if (installedAt != null && !installedAt.equals(0L)) {
            this.installedAt = installedAt;
        }
    }

    public void setAppScenarioId(Long appScenarioId){
        if(appScenarioId != null) {
            this.storage.setLong(LocalPreferences.PreferenceKey.APP_SCENARIO_ID,
                    appScenarioId);
        }
    }

    public String getAppInstallId() {
        // Blocks until the queued task ends. On failure it logs and returns null, and the next
        // call waits on the same future again unless loadInstallInfo has replaced it.
        if(this.appInstallId == null) {
            try {
                if(installIdFuture == null) {
                    loadInstallInfo();
                }
                this.appInstallId = installIdFuture.get();
            }catch (Exception e){
                KLog.e(this, "KIWI_SDK", "FAILED to get appInstallId from asynchronous execution.", e);
            }
        }
        return this.appInstallId;
    }

}
