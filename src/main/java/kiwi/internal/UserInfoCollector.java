/*
 * Gathers device and user identifiers (user id, advertising id, Android id, IMEI, push token and
 * Google account names), keeps them in fields and LocalStorage, and copies them into the
 * UserSession's UserInfo. The single instance, built on the application context, starts background
 * fetches in its constructor; getters block on those futures the first time and keep the result.
 * updateAll reruns every fetch on the calling thread at most once per hour and then saves the
 * UserInfo. Fetches log failures instead of throwing, and config switches can turn off the IMEI
 * and account reads, which also erases their stored values.
 */
package kiwi.internal;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.context.system.SystemInformation;
import com.drabeza.kiwi.sdk.util.JsonUtils;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class UserInfoCollector {

    /**
     * An Android id equal to this constant is treated as no id at all.
     */
    private static final String FAKE_ANDROID_ID = "9774d56d682e549c";

    final LocalStorage store;
    final SdkConfig config;

    private final Context context;

    /**
     * Each value is paired with a future started in the constructor; the getter fills the value
     * from its future once and then returns the field.
     */
    private String userId;
    private Future<String> userIdFuture;

    private String advertisingId;
    private Future<String> advertisingIdFuture;

    private String imei;
    private Future<String> imeiFuture;

    private String androidId;
    private Future<String> androidIdFuture;

    /**
     * JSON array text of Google account names, set only by a successful
     * fetchPlatformAccountEmails.
     */
    String platformAccountEmails;

    private static UserInfoCollector instance;

    private final SystemInformation systemInfo;

    /**
     * Never assigned in this class; updateUserInfo copies whatever it holds.
     */
    String pushToken;

    /**
     * Time of the last full updateAll run in epoch milliseconds; zero means it has never run.
     */
    private long lastUpdateTime;

    /**
     * Starts all background reads at once so later getters mostly find them done; the push token
     * task is queued only when a sender id is configured.
     */
    private UserInfoCollector(Context context) {
        this.context = context;

        this.store = new LocalStorage(this.context);
        this.config = SdkConfig.getInstance(context);

        systemInfo = new SystemInformation(context);
        initUserIdFuture();
        initAdvertisingIdFuture();
        initAndroidIdFuture();
        initImeiFuture();
        initPushTokenFuture();
        refreshPushToken();
    }

    /**
     * Loads the current UserInfo, overwrites every identifier and saves it back. getUserId may
     * block on its future, while the other values come straight from the fields as the last fetch
     * left them.
     */
    private void updateUserInfo() {
        KLog.d(this, "KIWI_SDK", "Updating userInfo locally.");
        UserSession profileStore = UserSession.getInstance(context);
        UserInfo userInfo = profileStore.getUserInfo();
        userInfo.setUserId(getUserId());
        userInfo.setAdvertisingId(advertisingId);
        userInfo.setAndroidId(androidId);
        userInfo.setImei(imei);
        userInfo.setPushToken(pushToken);
        userInfo.setPlatformAccountEmail(platformAccountEmails);

        profileStore.storeUserInfo(userInfo);
        KLog.d(this, "KIWI_SDK", "UserInfo updated.");
    }

    private void initUserIdFuture() {
        // This future comes from LocalStorage rather than the executor and is set only here, so
        // getUserId depends on this constructor call.
        this.userIdFuture = store.getUserIdAsync();
    }

    private void initAdvertisingIdFuture() {
        this.advertisingIdFuture = AsyncExecutor.submit(new AdvertisingIdTask(this));
    }

    /**
     * Runs through AdvertisingIdTask and from updateAll. Returns null without calling the ads
     * client when Play services are absent; a non-null id is also saved to storage, and any
     * exception is logged and gives null.
     */
    final String fetchAdvertisingId() {
        boolean googlePlayServicesAvailable = new SystemInformation(context).isGooglePlayServicesAvailable();
        String result = null;
        if (googlePlayServicesAvailable) {
            try {
                AdvertisingIdClient.Info info;
                info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                result = info.getId();
                if (result != null) {
                    this.store.setString(LocalStorage.StorageKey.ADVERTISING_ID, result);
                }
            } catch (Exception e) {
                KLog.e(this, "KIWI_SDK", "FAILED to fetch advertisingId. message={0}", e.getMessage(), e);
            }
        }

        return result;
    }


    private void initAndroidIdFuture() {
        this.androidIdFuture = AsyncExecutor.submit(new AndroidIdCallable(this));
    }


    final String fetchAndroidId() {
        String result = null;
        try {
            result = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

            // A result equal to FAKE_ANDROID_ID is dropped, so it is neither returned nor stored.
            if ((result != null) && FAKE_ANDROID_ID.equals(result)) {
                result = null;
            }

            if (result != null) {
                this.store.setString(LocalStorage.StorageKey.ANDROID_ID, result);
            }
        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK", "FAILED to fetch androidId. message={0}", e.getMessage(), e);
        }
        return result;
    }

    private void initImeiFuture() {
        this.imeiFuture = AsyncExecutor.submit(new ImeiCallable(this));
    }

    /**
     * Reads the id only when the config allows it and READ_PHONE_STATE is granted; otherwise it
     * returns null.
     */
    final String fetchImei() {
        String result = null;
        if (!config.isReadPhoneStateDisabled()) {
            if (systemInfo.checkPermission(Manifest.permission.READ_PHONE_STATE)) {
                try {
                    TelephonyManager tm;
                    tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    result = tm.getDeviceId();
                    // Rejects ids made only of zeros: "000000000000000" becomes empty once every
                    // '0' is removed, so null is returned and nothing is stored.
                    if ((result != null) && result.replace("0", "").isEmpty()) {
                        result = null;
                    }

                    if (result != null) {
                        this.store.setString(LocalStorage.StorageKey.IMEI, result);
                    }
                } catch (Exception e) {
                    KLog.e(this, "KIWI_SDK", "FAILED to fetch imei. message={0}", e.getMessage(), e);
                }
            } else {
                KLog.w(this, "KIWI_SDK", "Imei information could not be recovered. Check the permission {} in your AndroidManifest.", Manifest.permission.READ_PHONE_STATE);
            }
        } else {
            KLog.d(this, "KIWI_SDK", "Imei information not recovered because {} permission is disabled for Kiwi.", Manifest.permission.READ_PHONE_STATE);
            // When the read is disabled, any stored IMEI is removed and purged so an old value
            // does not linger.
            this.store.remove(LocalStorage.StorageKey.IMEI);
            this.store.purge(LocalStorage.StorageKey.IMEI);
        }
        return result;
    }

    private void initPushTokenFuture() {

        // The returned future is not kept, so nothing waits on this task.
        if (config.getSenderId() != null) {
            AsyncExecutor.submit(new PushTokenRunnable(this));
        }
    }

    /**
     * Only starts the request, after checking the receive permission and the sender id; the token
     * is handed to PushTokenListener instead of being returned here.
     */
    final void fetchPushToken() {
        if (systemInfo.checkPermission("com.google.android.c2dm.permission.RECEIVE")) {
            try {
                if (config.getSenderId() == null) {
                    KLog.w(this, "KIWI_SDK", "The GCM ApplicationSenderId is not configured. It will not be possible recover the push token.");
                } else {
                    PushTokenRegistrar.requestPushToken(this.context, config.getSenderId(), new PushTokenListener(this));
                }
            } catch (Exception e) {
                KLog.e(this, "KIWI_SDK", "FAILED to fetch pushToken. message={0}", e.getMessage(), e);
            }
        } else {
            KLog.w(this, "KIWI_SDK", "Push Token information could not be recovered. Check the permission {} in your AndroidManifest.", "com.google.android.c2dm.permission.RECEIVE");
        }
    }

    public void fetchPlatformAccountEmails() {

        // A disabled config deletes the stored account names, while a missing permission only logs
        // a warning and keeps the earlier values.
        if (!this.config.isGetAccountsDisabled()) {
            if (this.systemInfo.checkPermission(Manifest.permission.GET_ACCOUNTS)) {
                try {
                    final AccountManager accountManager = AccountManager.get(this.context);
                    final Account[] accounts = accountManager.getAccounts();
                    final List<String> emails = new ArrayList<String>();

                    for (final Account account : accounts) {
                        // Only accounts of type com.google are kept; e.g. two such accounts give a
                        // JSON array with their two names, and none gives an empty array.
                        if (account.type.equals("com.google")) {
                            emails.add(account.name);
                        }
                    }

                    final String result = JsonUtils.writeValueAsString(emails);

                    KLog.i(this, "KIWI_SDK", "Retrieve users platform accounts successfully: {0}", result);
                    // Storage is written before the field; if serialization throws, both keep
                    // their previous values.
                    store.setString(LocalStorage.StorageKey.PLATFORM_ACCOUNT_EMAILS, result);
                    this.platformAccountEmails = result;
                } catch (Exception e) {
                    KLog.e(this, "KIWI_SDK", "Error while trying to retrieve platform account email. Error: {0}", e.getMessage(), e);
                }
            } else {
                KLog.w(this, "KIWI_SDK", "Missing GET ACCOUNTS PERMISSION. Will not fetch platform account email.");
            }
        } else {
            KLog.d(this, "KIWI_SDK", "Will not fetch platform account email because {} permission is disabled for Kiwi.", "android.permission.GET_ACCOUNTS");
            store.remove(LocalStorage.StorageKey.PLATFORM_ACCOUNT_EMAILS);
            store.purge(LocalStorage.StorageKey.PLATFORM_ACCOUNT_EMAILS);
        }
    }

    public String getPlatformAccountEmails() {
        return this.platformAccountEmails;
    }

    /**
     * Blocks on the advertising id future the first time, starting one if none exists; a null
     * result or a failure leaves the field null, so the next call asks the same future again.
     */
    public String getAdvertisingId() {
        if (advertisingId == null) {
            try {
                //possible NPEs
                if (advertisingIdFuture == null) {
                    initAdvertisingIdFuture();
                }
                advertisingId = advertisingIdFuture.get();
            } catch (Exception e) {
                KLog.e(this, "KIWI_SDK", "FAILED to get advertising info from GMS. message={0}", e.getMessage(), e);
            }
        }
        return advertisingId;
    }

    public String getAndroidId() {
        if (androidId == null) {
            try {
                //possible NPEs
                if (androidIdFuture == null) {
                    initAndroidIdFuture();
                }
                androidId = androidIdFuture.get();
            } catch (Exception e) {
                KLog.e(this, "KIWI_SDK", "FAILED to get ANDROID_ID! message={0}", e.getMessage(), e);
            }
        }
        return androidId;
    }

    public String getImei() {
        if (imei == null) {
            try {
                //possible NPEs
                if (imeiFuture == null) {
                    initImeiFuture();
                }
                imei = imeiFuture.get();
            } catch (Exception e) {
                KLog.e(this, "KIWI_SDK", "FAILED to get device imei. message={0}", e.getMessage(), e);
            }
        }
        return imei;
    }

    public String getPushToken() {
        return pushToken;
    }

    /**
     * Submits a PlatformEmailFetcher task to the executor and returns at once.
     */
    public void refreshPushToken() {
        AsyncExecutor.submit(new PlatformEmailFetcher(this));
    }

    /**
     * Synchronized so concurrent first calls build only one instance; the application context is
     * stored, so the instance does not keep a caller's short-lived context.
     */
    public static synchronized UserInfoCollector getInstance(Context context) {
        if (instance == null) {
            instance = new UserInfoCollector(context.getApplicationContext());
        }
        return instance;
    }


    /**
     * Waits on the storage future; only interruption and execution failures are caught, and either
     * one is logged and leaves userId null for the next call.
     */
    public String getUserId() {

        if (userId == null) {
            try {
                userId = userIdFuture.get();
            } catch (InterruptedException e) {
                KLog.e(this, "KIWI_SDK", "Interrupted while recovering userId. Error: {}", e.getMessage(), e);
            } catch (ExecutionException e) {
                KLog.e(this, "KIWI_SDK", "Error while recovering userId. Error: {}", e.getMessage(), e);
            }
        }
        return userId;
    }

    public void updateAll() {
        // Runs when it has never run or when at least one hour (3,600,000 ms) has passed: a last
        // run 59 minutes ago is skipped, one 60 minutes ago runs again.
        if (lastUpdateTime == 0 || (System.currentTimeMillis() - lastUpdateTime) >= TimeUnit.HOURS.toMillis(1)) {
            KLog.d(this, "KIWI_SDK", "Updating values...");
            advertisingId = fetchAdvertisingId();
            androidId = fetchAndroidId();
            imei = fetchImei();
            fetchPushToken();
            fetchPlatformAccountEmails();
            // The fetches come first so updateUserInfo writes fresh values; lastUpdateTime is set
            // only afterwards, so a throw before this point leaves the next call free to retry.
            updateUserInfo();
            lastUpdateTime = System.currentTimeMillis();
            KLog.d(this, "KIWI_SDK", "Update finished.");
        } else {
            KLog.d(this, "KIWI_SDK", "Values will not be updated, because they were updated less than one hour.");
        }
    }
}
