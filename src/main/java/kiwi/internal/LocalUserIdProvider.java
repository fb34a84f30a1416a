/*
 * Acts as one link in an IdentityResolver chain, answering from SharedPreferences. A stored user
 * id is returned at once; otherwise the rest of the chain is asked through a
 * StoringIdentityCallback that wraps the original callback. Any exception ends the chain with
 * onCancel instead of passing the request on.
 */
package kiwi.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabeza.kiwi.sdk.util.log.KLog;

public class LocalUserIdProvider extends IdentityResolver {

    private SharedPreferences preferences;

    public LocalUserIdProvider(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        this.preferences = context.getSharedPreferences("kiwi_local_preferences", 0);
    }

    @Override
    public void provideUserId(IdentityResolver.IdentityCallback callback) {
        try {
            KLog.d(this, "KIWI_SDK", "UserId requested to LocalUserIdProvider");
            String willUid = this.preferences.getString(LocalStorage.StorageKey.USER_ID.name(), null);
            if (willUid != null) {
                callback.onResult(willUid);
            } else {
                continueChain(new StoringIdentityCallback(this.preferences, callback));
            }
        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK", "Error while processing local user id provider. This is a special case, we will not keep on trying the chain, and will fail right now");
            callback.onCancel();
        }
    }

}
