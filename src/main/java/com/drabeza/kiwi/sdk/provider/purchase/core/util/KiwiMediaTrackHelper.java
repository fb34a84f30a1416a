/*
 * Reads the current session's media info from the Kiwi SDK synchronously by blocking on the
 * asynchronous result.
 */
package com.drabeza.kiwi.sdk.provider.purchase.core.util;

import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.drabeza.kiwi.sdk.media.model.MediaInfo;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.concurrent.TimeUnit;

public class KiwiMediaTrackHelper {

    /**
     * Waits up to 5 seconds, longer than the account and user helpers. Any exception while waiting
     * is logged and null is returned instead of being thrown.
     */
    public static MediaInfo fetchSessionMediaInfo(KiwiSDK kiwiSDK) {
        MediaInfo mediaInfo = null;
        
        try {
            mediaInfo = kiwiSDK.media().getSessionMediaInfo().get(5, TimeUnit.SECONDS);
        } catch (Exception e) {
            KLog.e(KiwiMediaTrackHelper.class, "KIWI_PP", "Error recovering session media info from kiwi sdk.", e);
        }
        
        return mediaInfo;
    }

}
