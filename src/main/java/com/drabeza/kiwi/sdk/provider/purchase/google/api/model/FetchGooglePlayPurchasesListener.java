package com.drabeza.kiwi.sdk.provider.purchase.google.api.model;

import com.drabeza.kiwi.sdk.provider.purchase.google.billing.external.model.Purchase;
import com.drabeza.kiwi.sdk.util.proguard.Keep;
import java.util.List;

/** Receives the purchases the Play Store holds for this user. */
@Keep
public interface FetchGooglePlayPurchasesListener {
    void onSuccess(List<Purchase> purchases);
    
    void onError();
}
