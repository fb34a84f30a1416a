// Stand-in for the Google Play In-app Billing v3 sample's Purchase: a purchase read from the store's JSON; the IabHelper stand-in never produces one.
package com.drabeza.kiwi.sdk.provider.purchase.google.billing.external.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public static final String ITEM_TYPE_INAPP = "inapp";
    public static final String ITEM_TYPE_SUBS = "subs";

    private final String itemType;
    private final String rawJson;
    private final String signature;
    private final String sku;
    private final String token;
    private final boolean autoRenewing;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        JSONObject json = new JSONObject(jsonPurchaseInfo);
        this.itemType = itemType;
        this.rawJson = jsonPurchaseInfo;
        this.signature = signature;
        this.sku = json.optString("productId");
        this.token = json.optString("token", json.optString("purchaseToken"));
        this.autoRenewing = json.optBoolean("autoRenewing");
    }

    public String getItemType() {
        return itemType;
    }

    public String getSku() {
        return sku;
    }

    public String getToken() {
        return token;
    }

    public String getRawJson() {
        return rawJson;
    }

    public String getSignature() {
        return signature;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }
}
