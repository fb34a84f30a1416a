/*
 * Creates a Mixpanel client when the Mixpanel token string is non-empty and the MixpanelAPI class
 * loads, and offers a flush that is skipped while disabled.
 */
package standards.di;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import standards.resources.StringIds;

public class MixpanelWrapper {

    /**
     * Static, so the flag is shared by every instance and stays true once any instance has set it.
     */
    private static boolean enabled;

    public MixpanelAPI mixpanel;

    public MixpanelWrapper(Context context) {
        // An empty token skips the whole block and leaves mixpanel null.
        String token = context.getString(StringIds.com_drabeza_standards_cfg_mixpanel_token);
        if (!TextUtils.isEmpty(token)) {
            try {
                Class.forName("com.mixpanel.android.mpmetrics.MixpanelAPI");
                enabled = true;
                mixpanel = MixpanelAPI.getInstance(context, token);
            } catch (ClassNotFoundException e) {
                Log.w("MixpanelModule", "Token is set but the library is missing.", e);
            }
        }
    }

    public void flush() {
        if (enabled) {
            // SensorController calls this from each activity's onDestroy.
            mixpanel.flush();
        }
    }

}
