/*
 * Wraps a private SharedPreferences file named "kiwi_local_preferences" that stores strings, longs
 * and an installed flag under StorageKey names; each key also has a separate slot with a "_last"
 * suffix. Writes go through apply(), which commits asynchronously. getUserIdAsync submits a lookup
 * to a single-thread executor and, when no user id is cached, asks the settings store for one
 * through a callback given the same future. validateUserId checks a user id against the install
 * validator once the app is marked installed, swaps in a corrected id when told to, and records
 * the check in the VALIDATED_USER_ID flag.
 */
package kiwi.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabeza.kiwi.sdk.user.service.model.AppInstallValidationResponse;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class LocalStorage {

    public enum StorageKey {
        IS_INSTALLED, USER_ID, PUSH_TOKEN, ADVERTISING_ID, ANDROID_ID, IMEI,
        PLATFORM_ACCOUNT_EMAILS, VALIDATED_USER_ID, USER_INFO, SUBSCRIPTIONS,
        PURCHASES, SCENARIO, SHARED_SETTINGS, PRIVATE_SETTINGS,
        PRIVATE_SETTINGS_LAST_UPDATED_AT, SHARED_SETTINGS_LAST_UPDATED_AT
    }

    /**
     * Has a single background thread, so submitted lookups run one at a time in the order they
     * were submitted.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    private final SharedPreferences preferences;
    private final Context context;
    private final IdentityResolver settingsStore;
    /**
     * When this is null, getUserIdAsync also requests an id from settingsStore.
     */
    String cachedUserId;
    private AppInstallValidator installValidator;

    public LocalStorage(Context context) {
        this.context = context;
        this.preferences = this.context.getSharedPreferences("kiwi_local_preferences", Context.MODE_PRIVATE);
        this.settingsStore = new HandlerChain(context);
        this.installValidator = AppInstallValidator.create(context);
    }

    /**
     * Gives package code access to the private validateUserId through an instance.
     */
    static String validateUserIdOf(LocalStorage storage, String userId) {
        return storage.validateUserId(userId);
    }

    public boolean isInstalled() {
        return preferences.getBoolean(StorageKey.IS_INSTALLED.name(), false);
    }

    public void remove(StorageKey key) {
        preferences.edit().remove(key.name()).apply();
    }

    /**
     * The "_last" suffix gives each key a separate slot, so remove and purge clear different
     * entries.
     */
    public void purge(StorageKey key) {
        preferences.edit().remove(key.name() + "_last").apply();
    }

    /**
     * Always returns true; the flag write itself is applied asynchronously.
     */
    public boolean markInstalled() {
        preferences.edit().putBoolean(StorageKey.IS_INSTALLED.name(), true).apply();
        return true;
    }

    /**
     * An absent key gives 0, not null, even though the return type is boxed.
     */
    public Long getLong(StorageKey key) {
        return preferences.getLong(key.name(), 0);
    }

    /**
     * The executor future is returned in all cases. When cachedUserId is null, a provideUserId
     * request also starts, and the same target object and future are handed to the callback
     * adapter.
     */
    public Future<String> getUserIdAsync() {
        final Object target = new Object();
        final Future future = executor.submit(new UserIdLookupTask(this, target));
        if (cachedUserId == null) {
            settingsStore.provideUserId(new FutureCallbackAdapter(this, target, future));
        }

        return future;
    }

    public String getLastValue(StorageKey key) {
        return preferences.getString(key.name() + "_last", null);
    }

    public void setLastString(StorageKey key, String value) {
        // A null value is ignored and never clears a stored one; use purge for that.
        if (value != null) {
            preferences.edit().putString(key.name() + "_last", value).apply();
        }
    }

    public String getString(StorageKey key) {
        return preferences.getString(key.name(), null);
    }

    /**
     * A null value is ignored, so this never clears a stored string; remove does that.
     */
    public void setString(StorageKey key, String value) {
        if (value != null) {
            preferences.edit().putString(key.name(), value).apply();
        }
    }

    /**
     * A null value is ignored, as in setString.
     */
    public void setLong(StorageKey key, Long value) {
        if (value != null) {
            preferences.edit().putLong(key.name(), value).apply();
        }
    }

    /**
     * Does nothing once VALIDATED_USER_ID is true. When the app is installed, it asks the
     * validator. If the status is NEED_FIX_USER_ID, both the returned value and the stored USER_ID
     * become the fixed id. In either case the flag is set, so the check does not run again. A null
     * response leaves the flag unset, so a later call retries. When the app is not installed, the
     * flag is written false. Example: stored "a", status NEED_FIX with fixed id "b" gives "b"
     * returned, USER_ID "b", and the flag true.
     */
    private String validateUserId(String lUserId) {
        if (!preferences.getBoolean(StorageKey.VALIDATED_USER_ID.name(), false)) {
            if (isInstalled()) {
                final AppInstallValidationResponse response = installValidator.validate(lUserId);

                if (response != null) {
                    if (response.getStatus().equals(AppInstallValidationResponse.Status.NEED_FIX_USER_ID.getValue())) {
                        KLog.i(this, "KIWI_SDK", "AppInstallValidationService told us that the userId was wrong." +
                                "UserId is being update from {0} to {1}", lUserId, response.getFixedUserId());
                        //update value to be used on rest of method
                        lUserId = response.getFixedUserId();
                        setString(StorageKey.USER_ID, response.getFixedUserId());
                    }
                    preferences.edit().putBoolean(StorageKey.VALIDATED_USER_ID.name(), true).apply();
                } else {
                    KLog.w(this, "KIWI_SDK", "Could not retrieve a response from appInstallValidationService." +
                            " Will try to validate userId {} later", lUserId);
                }
            } else {
                preferences.edit().putBoolean(StorageKey.VALIDATED_USER_ID.name(), false).apply();
                KLog.d(this, "KIWI_SDK", "Will validate userId after install");
            }
        }
        return lUserId;
    }
}
