/*
 * Builds the process's KiwiSDK: withContext must be called before build, and build swaps in
 * NullKiwiSDK if construction throws, registering whichever instance results in KiwiSDKContainer.
 */
package com.drabeza.kiwi.sdk.api;

import android.content.Context;

import com.drabeza.kiwi.sdk.util.log.KLog;
import com.drabeza.kiwi.sdk.util.proguard.Keep;

import internal.NullKiwiSDK;
import internal.KiwiSDKImpl;

@Keep
public class KiwiSDKBuilder {

    public static final String LOGTAG = "KIWI_SDK";
    private KiwiSDK kiwiSDK;
    private Context context;

    private KiwiSDKBuilder() {}

    public static synchronized KiwiSDKBuilder create() {
        return new KiwiSDKBuilder();
    }

    /**
     * Without withContext, context is null, getApplicationContext throws NullPointerException, and
     * the catch turns that into a NullKiwiSDK.
     */
    public KiwiSDK build() {
        try {
            // KiwiSDKImpl receives the application context, not the context passed to withContext.
            kiwiSDK = new KiwiSDKImpl(context.getApplicationContext());
        } catch (Exception e) {
            // if any exception occurs, install a null implementation of KiwiSDK
            KLog.e(this, LOGTAG, "Error building KiwiSDK! An instance of KiwiSDK ineffective will be used instead. See logs with tag: {0}; message={1}", LOGTAG, e.getMessage(), e);
            kiwiSDK = new NullKiwiSDK();
        }
        // Runs for the null implementation too; each build call creates and registers a fresh
        // instance.
        KiwiSDKContainer.put(kiwiSDK);
        return kiwiSDK;
    }

    public KiwiSDKBuilder withContext(Context context) {
        this.context = context;
        return this;
    }
}
