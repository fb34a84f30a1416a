package kiwi.internal;

import com.drabeza.kiwi.sdk.util.log.KLog;

/** Base of the null managers used when the SDK could not start: each call is only logged. */
public abstract class ApiBase {
    private final String name;

    protected ApiBase(String name) {
        this.name = name;
    }

    protected void logCall(String method) {
        KLog.w(this, "KIWI_SDK", "{0}.{1} called on an SDK that failed to initialize; nothing was done.", name, method);
    }
}
