/*
 * Wraps HockeyApp update registration and the feedback screen behind an enabled flag. The flag is
 * true only when the configured id string is non-empty and the UpdateManager class loads. Every
 * public method does nothing while the flag is false.
 */
package standards.di;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import net.hockeyapp.android.FeedbackManager;
import net.hockeyapp.android.UpdateManager;

import standards.resources.StringIds;

public class HockeyAppWrapper {

    public boolean enabled = false;

    private String token;

    public HockeyAppWrapper(Context context) {
        // The id is kept even when disabled, but it is only passed to HockeyApp calls once enabled
        // is true.
        this.token = context.getString(StringIds.com_drabeza_standards_cfg_hockeyapp_id);
        if (!TextUtils.isEmpty(this.token)) {
            try {
                // Loading the class by name detects a build without the library; the failure is
                // logged and enabled stays false.
                Class.forName("net.hockeyapp.android.UpdateManager");
                enabled = true;
            } catch (ClassNotFoundException e) {
                Log.w("HockeyAppExt", "Token is set but the library is missing.", e);
            }
        }
    }

    private void registerUpdates(Activity activity) {
        if (enabled) {
            UpdateManager.register(activity, this.token);
        }
    }

    /**
     * Only forwards to registerUpdates, which repeats the same enabled check.
     */
    public void checkForUpdates(Activity activity) {
        if (enabled) {
            registerUpdates(activity);
        }
    }

    public void unregisterUpdates() {
        if (enabled) {
            UpdateManager.unregister();
        }
    }

    public void showFeedback(Context context) {
        if (enabled) {
            // Registers with the stored token before opening the feedback activity, and passes an
            // empty Uri array.
            FeedbackManager.register(context, this.token, null);
            FeedbackManager.showFeedbackActivity(context, new Uri[]{});
        }
    }

}
