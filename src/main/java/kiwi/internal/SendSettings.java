package kiwi.internal;

import android.content.Context;

import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Keeps which sync actions have work pending (enabled) in the sync buffer (SyncBufferStore) and runs
 * them one at a time, in the order scheduled, through the action's handler; an action stays enabled
 * until its handler reports success.
 */
public class SendSettings {
    private static SendSettings instance;

    private final Context context;
    private final SyncBufferStore buffer;
    /** One thread, so INSTALL runs before the syncs that need its ids. */
    private final ExecutorService queue = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "kiwi-sdk-sync");
            thread.setDaemon(true);
            return thread;
        }
    });

    private SendSettings(Context context) {
        this.context = context;
        this.buffer = new SyncBufferStore(context);
    }

    public static synchronized SendSettings getInstance(Context context) {
        if (instance == null) {
            instance = new SendSettings(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isEnabled(SyncAction action) {
        return buffer.findSyncBufferByType(action) != null;
    }

    public void setEnabled(SyncAction action, boolean enabled) {
        synchronized (buffer) {
            SyncBufferItem pending = buffer.findSyncBufferByType(action);
            if (enabled && pending == null) {
                buffer.insertSyncBufferItem(new SyncBufferItem().withSyncBufferType(action));
            } else if (!enabled && pending != null) {
                buffer.deleteSyncBufferItem(pending.getId());
            }
        }
    }

    /** Marks the action pending and runs it in the background. */
    public void schedule(SyncAction action, boolean log) {
        setEnabled(action, true);
        queue.submit(new OperationRunnable(this, action, log));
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
