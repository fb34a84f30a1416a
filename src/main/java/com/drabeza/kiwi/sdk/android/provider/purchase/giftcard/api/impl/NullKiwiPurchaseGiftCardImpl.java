package com.drabeza.kiwi.sdk.android.provider.purchase.giftcard.api.impl;

import com.drabeza.kiwi.sdk.android.provider.purchase.giftcard.api.KiwiPurchaseGiftCard;
import com.drabeza.kiwi.sdk.android.provider.purchase.giftcard.api.model.GiftCardCallback;
import com.drabeza.kiwi.sdk.android.provider.purchase.giftcard.api.model.GiftCardCreateSubscriptionResponse;
import com.drabeza.kiwi.sdk.android.provider.purchase.giftcard.api.model.GiftCardCreateSubscriptionStatus;
import com.drabeza.kiwi.sdk.util.log.KLog;

/** Used when the SDK did not start: every redemption fails with ERROR_UNKNOWN. */
public class NullKiwiPurchaseGiftCardImpl implements KiwiPurchaseGiftCard {
    @Override
    public void redeemGiftCard(String giftCardCode, GiftCardCallback callback) {
        KLog.w(this, "KIWI_SDK_PP_GFC", "redeemGiftCard called on an ineffective KiwiPurchaseGiftCard");
        GiftCardCreateSubscriptionResponse response = new GiftCardCreateSubscriptionResponse();
        response.setStatus(GiftCardCreateSubscriptionStatus.ERROR_UNKNOWN);
        callback.onError(response);
    }
}
