/*
 * Reads the locally stored user information from the Kiwi SDK synchronously by waiting on the
 * asynchronous lookup.
 */
package com.drabeza.kiwi.sdk.provider.purchase.core.util;

import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.concurrent.TimeUnit;

public class KiwiUserInfoHelper {

    /**
     * Blocks for at most 3 seconds. On a timeout, an interruption or a lookup error it logs the
     * exception and returns null.
     */
    public static UserInfo fetchUserInfo(KiwiSDK kiwiSDK) {
        UserInfo userInfo = null;
        
        try {
            userInfo = kiwiSDK.user().retrieveLocalInformation().get(3, TimeUnit.SECONDS);
        } catch (Exception e) {
            KLog.e(KiwiUserInfoHelper.class, "KIWI_PP", "Error recovering user info from kiwi sdk.", e);
        }
        
        return userInfo;
    }

}
