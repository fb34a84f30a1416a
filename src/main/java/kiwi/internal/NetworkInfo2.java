package kiwi.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabeza.kiwi.sdk.media.model.MediaInfo;
import com.drabeza.kiwi.sdk.util.JsonUtils;

/**
 * The campaign media this app was reached through: the session's, held for the running process,
 * and the install's, stored once attributed.
 */
public class NetworkInfo2 {
    private static NetworkInfo2 instance;

    private final SharedPreferences preferences;
    private MediaInfo sessionMedia;

    private NetworkInfo2(Context context) {
        this.preferences = context.getSharedPreferences("kiwi_local_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized NetworkInfo2 getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkInfo2(context.getApplicationContext());
        }
        return instance;
    }

    public MediaInfo getSessionMedia() {
        return sessionMedia;
    }

    public void setSessionMedia(MediaInfo mediaInfo) {
        this.sessionMedia = mediaInfo;
    }

    public MediaInfo getInstallMedia() {
        return JsonUtils.readValue(preferences.getString("install_media", null), MediaInfo.class);
    }

    public void setInstallMedia(MediaInfo mediaInfo) {
        preferences.edit().putString("install_media", JsonUtils.writeValueAsString(mediaInfo)).apply();
    }
}
