package com.drabeza.kiwi.sdk.api;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** Holds the SDK built last, so the whole process shares one instance. */
@Keep
public final class KiwiSDKContainer {

    private static volatile KiwiSDK kiwiSDK;

    private KiwiSDKContainer() {}

    public static void put(KiwiSDK sdk) {
        kiwiSDK = sdk;
    }

    public static KiwiSDK get() {
        return kiwiSDK;
    }
}
