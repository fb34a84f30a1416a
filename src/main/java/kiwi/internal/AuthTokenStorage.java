package kiwi.internal;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the auth token across runs. */
class AuthTokenStorage {
    private static final String PREFERENCES = "kiwi_auth";
    private static final String KEY = "authentication_token";

    private final SharedPreferences preferences;

    AuthTokenStorage(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    void save(String token) {
        if (token == null) {
            preferences.edit().remove(KEY).commit();
        } else {
            preferences.edit().putString(KEY, token).commit();
        }
    }

    String load() {
        return preferences.getString(KEY, null);
    }
}
