package com.drabeza.learning.core.platform.lifecycle;

import com.drabeza.kiwi.sdk.api.KiwiSDK;

/** Something that hands out the app's KiwiSDK. */
public interface KiwiSdkProvider {
    KiwiSDK getKiwiSdk();
}
