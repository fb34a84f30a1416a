/*
 * Stores installation and device values in the app's private SharedPreferences file
 * "kiwi_local_preferences", keyed by the name of a PreferenceKey constant. Each key has a current
 * slot under its plain name and a second slot under the name plus "_last", and each slot has its
 * own getter and setter. initInstallation writes a random install id and the install time, and
 * hasInstallId reports whether an id has been stored.
 */
package kiwi.internal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;
import java.util.UUID;

public class LocalPreferences {
    private SharedPreferences preferences;

    public LocalPreferences(Context context) {
        preferences = context.getSharedPreferences("kiwi_local_preferences", Context.MODE_PRIVATE);
    }

    public void initInstallation(){
        // Overwrites any stored id and time unconditionally; the time is in milliseconds since the
        // epoch.
        setString(PreferenceKey.APP_INSTALL_ID, new IdGenerator().generate());
        setLong(PreferenceKey.APP_INSTALLED_AT, new Date().getTime());
    }

    public boolean hasInstallId(){
        return getString(PreferenceKey.APP_INSTALL_ID) != null;
    }

    public Long getLastLong(PreferenceKey preferenceKey) {
        // Returns 0 when nothing is stored, so an unset value and a stored 0 look the same.
        return preferences.getLong(preferenceKey.name() + "_last", 0L);
    }

    public String getLastString(PreferenceKey preferenceKey) {
        return preferences.getString(preferenceKey.name() + "_last", null);
    }

    public Long getLong(PreferenceKey preferenceKey){
        return preferences.getLong(preferenceKey.name(), 0L);
    }

    public String getString(PreferenceKey preferenceKey){
        return preferences.getString(preferenceKey.name(), null);
    }

    public void setLastString(PreferenceKey preferenceKey, String value) {
        // A null value is ignored rather than clearing the entry; apply() updates the in-memory
        // values at once and writes to disk in the background.
        if (value != null) {
            preferences
                    .edit()
                    .putString(preferenceKey.name() + "_last", value)
                    .apply();
        }

    }

    public void setString(PreferenceKey preferenceKey, String value) {
        if (value != null) {
            preferences
                    .edit()
                    .putString(preferenceKey.name(), value)
                    .apply();
        }

    }

    public void setLastLong(PreferenceKey preferenceKey, Long value) {
        if (value != null) {
            preferences
                    .edit()
                    .putLong(preferenceKey.name() + "_last", value)
                    .apply();
        }
    }

    public void setLong(PreferenceKey preferenceKey, Long value) {
        if (value != null) {
            preferences.edit().putLong(preferenceKey.name(), value).apply();
        }
    }


    /**
     * Non-static inner class, so it can only be created through a LocalPreferences instance; each
     * generate() call returns a new random UUID string.
     */
    final class IdGenerator {

        private IdGenerator() {
            super();
        }

        String generate() {
            return UUID.randomUUID().toString();
        }

    }

    public enum PreferenceKey {
        APP_INSTALL_ID,
        DEVICE_SYSTEM_NAME,
        DEVICE_SYSTEM_VERSION,
        DEVICE_COUNTRY,
        DEVICE_LANGUAGE,
        DEVICE_TIMEZONE,
        DEVICE_MANUFACTURER,
        DEVICE_MODEL,
        APP_INSTALLED_AT,
        APP_VERSION,
        APP_SCENARIO_ID,
        SCENARIO_LAST_UPDATED_AT,
        APP_SDK_VERSION;
    }
}
