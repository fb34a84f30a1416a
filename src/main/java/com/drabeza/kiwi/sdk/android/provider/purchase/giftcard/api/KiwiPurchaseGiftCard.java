package com.drabeza.kiwi.sdk.android.provider.purchase.giftcard.api;

import com.drabeza.kiwi.sdk.android.provider.purchase.giftcard.api.model.GiftCardCallback;
import com.drabeza.kiwi.sdk.util.proguard.Keep;

/** Redeems gift cards as subscriptions. */
@Keep
public interface KiwiPurchaseGiftCard {
    void redeemGiftCard(String giftCardCode, GiftCardCallback callback);
}
