/*
 * Builds a redemption request from the current SDK state through the user-info, account and
 * media-track helpers. Missing user or account data leaves the matching fields null instead of
 * failing. Media info and the gift card code are set on every call, whatever values they hold.
 */
package com.drabeza.kiwi.sdk.android.provider.purchase.giftcard.api.model.util;

import com.drabeza.kiwi.sdk.android.provider.purchase.giftcard.api.model.GiftCardCreateSubscriptionRequest;
import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.api.model.account.AccountProfile;
import com.drabeza.kiwi.sdk.provider.purchase.core.util.KiwiAccountHelper;
import com.drabeza.kiwi.sdk.provider.purchase.core.util.KiwiMediaTrackHelper;
import com.drabeza.kiwi.sdk.provider.purchase.core.util.KiwiUserInfoHelper;

public class GiftCardRequestBuilder {

    public static GiftCardCreateSubscriptionRequest buildFrom(String giftCardCode, KiwiSDK kiwiSDK) {
        UserInfo userInfo = KiwiUserInfoHelper.fetchUserInfo(kiwiSDK);
        AccountProfile accountProfile = KiwiAccountHelper.fetchLocalAccountProfile(kiwiSDK);

        GiftCardCreateSubscriptionRequest request = new GiftCardCreateSubscriptionRequest();

        // set user identification information
        if (accountProfile != null && accountProfile.getAccountInfo() != null) {
            request.setAccountUuid(accountProfile.getAccountInfo().getAccountUUID());
        }
        if (userInfo != null) {
            request.setAppInstallId(userInfo.getAppInstallId());
            request.setUserId(userInfo.getUserId());
        }

        request.setSessionMediaInfo(KiwiMediaTrackHelper.fetchSessionMediaInfo(kiwiSDK));
        // The code is stored as given, with no trimming or validation here.
        request.setGiftCardCode(giftCardCode);

        return request;
    }

}
