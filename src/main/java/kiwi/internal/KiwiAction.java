package kiwi.internal;

import android.content.Context;

/** Broadcast actions the SDK sends, each scoped to the app's package. */
public enum KiwiAction {
    KIWI_PUSH_TOKEN_RECEIVED;

    public String getAction(Context context) {
        return context.getPackageName() + "." + name();
    }
}
