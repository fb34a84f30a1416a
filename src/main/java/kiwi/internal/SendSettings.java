package kiwi.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.Map;

/**
 * Keeps which sync actions have work pending (enabled) and runs them on AsyncExecutor through the
 * action's handler; an action stays enabled until its handler reports success.
 */
public class SendSettings {
    private static SendSettings instance;

    private final Context context;
    private final SharedPreferences preferences;

    private SendSettings(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("kiwi_sync_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized SendSettings getInstance(Context context) {
        if (instance == null) {
            instance = new SendSettings(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isEnabled(SyncAction action) {
        return preferences.getBoolean(action.name(), false);
    }

    public void setEnabled(SyncAction action, boolean enabled) {
        preferences.edit().putBoolean(action.name(), enabled).commit();
    }

    /** Marks the action pending and runs it in the background. */
    public void schedule(SyncAction action, boolean log) {
        setEnabled(action, true);
        AsyncExecutor.submit(new OperationRunnable(this, action, log));
    }

    public void scheduleSync(SyncAction action) {
        schedule(action, true);
    }

    /** Runs the action now if it is pending; true when nothing is left pending. */
    public synchronized boolean execute(SyncAction action, boolean log, Map<String, String> extras) {
        if (!isEnabled(action)) {
            return true;
        }
        if (action.handler == null) {
            return false;
        }
        try {
            ContextChecker handler = action.handler.newInstance();
            handler.initialize(context);
            boolean done = handler.matches(extras);
            if (done) {
                setEnabled(action, false);
            }
            if (log) {
                KLog.d(this, "KIWI_SDK", "Sync {0} finished. success={1}", action, done);
            }
            return done;
        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK", "Sync {0} failed. message={1}", action, e.getMessage());
            return false;
        }
    }
}
