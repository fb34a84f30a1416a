package kiwi.internal;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the authentication pincode in {@link SharedPreferences}.
 *
 */
public class PincodeStore {
    private final Context context;

    private final SharedPreferences preferences;

    public PincodeStore(Context context) {
        this.context = context;
        // MODE_PRIVATE keeps this preferences file accessible only to this app.
        preferences = context.getSharedPreferences("kiwi_local_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored pincode, or null if none is stored.
     */
    public String getPincode() {
        return preferences.getString(PincodeKey.AUTH_PINCODE_KEY.name(), null);
    }

    /**
     * Stores the pincode.
     */
    public void setPincode(String pincode) {
        // apply writes to disk in the background, but a getPincode right after already sees the
        // new value. A null pincode removes the entry.
        preferences.edit().putString(PincodeKey.AUTH_PINCODE_KEY.name(), pincode).apply();
    }

    /**
     * The keys for authentication.
     */
    public enum PincodeKey {
        AUTH_PINCODE_KEY;
    }
}
