package kiwi.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.util.JsonUtils;
import com.drabeza.kiwi.sdk.util.log.KLog;

/**
 * Gives the user id of the UserInfo the SDK's session (UserSession) keeps, when it holds one.
 */
public class SessionUserIdProvider extends IdentityResolver {

    private final SharedPreferences preferences;

    public SessionUserIdProvider(Context context) {
        // The file UserSession stores its UserInfo in through LocalStorage. The session itself is
        // not asked: it builds this chain while it is being created.
        this.preferences = context.getSharedPreferences("kiwi_local_preferences", Context.MODE_PRIVATE);
    }

    @Override
    public void provideUserId(IdentityCallback callback) {
        KLog.d(this, "KIWI_SDK", "UserId requested to SessionUserIdProvider");
        UserInfo userInfo = JsonUtils.readValue(preferences.getString(LocalStorage.StorageKey.USER_INFO.name(), null), UserInfo.class);
        if (userInfo != null && userInfo.getUserId() != null) {
            callback.onResult(userInfo.getUserId());
        } else {
            continueChain(callback);
        }
    }
}
