/*
 * Reads the local account profile from the Kiwi SDK synchronously by blocking on the asynchronous
 * result for a limited time.
 */
package com.drabeza.kiwi.sdk.provider.purchase.core.util;

import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.drabeza.kiwi.sdk.api.model.account.AccountProfile;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.concurrent.TimeUnit;

/**
 * Helper to sync account operations
 *
 */
public class KiwiAccountHelper {

    /**
     * Blocks the calling thread for up to 3 seconds. A timeout, an interruption or a failed
     * retrieval is logged and results in null, so callers must handle a null profile.
     */
    public static AccountProfile fetchLocalAccountProfile(KiwiSDK kiwiSDK) {
        AccountProfile accountProfile = null;
        
        try {
            accountProfile = kiwiSDK.account().retrieveLocalAccountProfile().get(3, TimeUnit.SECONDS);
        } catch (Exception e) {
            KLog.e(KiwiAccountHelper.class, "KIWI_PP", "Error recovering account info from kiwi sdk.", e);
        }
        
        return accountProfile;
    }

}
