package kiwi.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabeza.kiwi.sdk.util.log.KLog;

/**
 * Implementation of {@link IdentityResolver} that reads the user id kept in the
 * remote preferences, falling back to the default resolution when none is stored.
 */
public class RemoteUserIdProvider extends IdentityResolver {

    /**
     * Shared preferences holding the stored user id.
     */
    SharedPreferences preferences;

    private final Context context;

    public RemoteUserIdProvider(Context context) {
        this.context = context;
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        this.preferences = context.getSharedPreferences("kiwi_remote_preferences", 0);
    }

    @Override
    public void provideUserId(IdentityCallback callback) {
        KLog.d(this, "KIWI_SDK", "UserId requested to CompatibilityUserIdProvider");
        // The key is the enum constant's name, so renaming USER_ID would orphan ids already
        // stored. A missing value reads as null.
        String userId = this.preferences.getString(LocalStorage.StorageKey.USER_ID.name(), null);
        if (userId != null) {
            callback.onResult(userId);
        } else {
            // No stored id; resolution falls back to the default path.
            continueChain(callback);
        }
    }

    /** Takes up the remote preferences, the file a backup restore writes, once the restore has ended. */
    void finishRestore() {
        this.preferences = context.getSharedPreferences("kiwi_remote_preferences", 0);
    }

    /** No id was restored: the rest of the chain finds one, the last link generates it. */
    void generateUserId(IdentityCallback callback) {
        continueChain(callback);
    }
}
