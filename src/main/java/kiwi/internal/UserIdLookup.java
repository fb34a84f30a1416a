package kiwi.internal;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Asks other apps for a user id by an ordered broadcast; an app that holds one answers with it as
 * the broadcast's result data. When no answer comes before the timeout the next link is asked.
 */
public class UserIdLookup extends IdentityResolver {

    static final String ACTION_REQUEST_USER_ID = "com.drabeza.kiwi.sdk.REQUEST_USER_ID";

    /**
     * The code gives no length. Kept short: the app's first start waits this long when nobody
     * answers (an answer is delivered on the main thread, which the start may be blocking).
     */
    static final long TIMEOUT_MILLIS = 500;

    private final Context context;
    private Timer timer;
    private String userId;

    /** Whether the wait for an answer has ended by the timeout. */
    static class WaitState {
        private boolean timedOut;

        void setTimedOut(boolean timedOut) {
            this.timedOut = timedOut;
        }
    }

    public UserIdLookup(Context context) {
        this.context = context;
    }

    @Override
    public void provideUserId(final IdentityCallback callback) {
        KLog.d(this, "KIWI_SDK", "UserId requested to IntentUserIdProvider");
        final WaitState waitState = new WaitState();
        final TimerTask timeout = new UserIdTimeoutTask(this, waitState, callback);
        timer = new Timer(true);
        timer.schedule(timeout, TIMEOUT_MILLIS);
        context.sendOrderedBroadcast(new Intent(ACTION_REQUEST_USER_ID), null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                synchronized (waitState) {
                    // After the timeout the chain has gone on without this answer.
                    if (!waitState.timedOut) {
                        userId = getResultData();
                        // A timeout task that has already started hands the answer on itself.
                        if (timeout.cancel()) {
                            finishLookup(callback);
                        }
                    }
                }
            }
        }, null, Activity.RESULT_OK, null, null);
    }

    /** Hands on the id an answer brought; without one the next link is asked. */
    void finishLookup(IdentityCallback callback) {
        timer.cancel();
        if (userId != null) {
            callback.onResult(userId);
        } else {
            continueChain(callback);
        }
    }
}
