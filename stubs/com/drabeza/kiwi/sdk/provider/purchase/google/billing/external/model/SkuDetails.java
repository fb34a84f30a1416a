// Stand-in for the Google Play In-app Billing v3 sample's SkuDetails: a product's details read from the store's JSON.
package com.drabeza.kiwi.sdk.provider.purchase.google.billing.external.model;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String sku;
    private final String rawJson;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.rawJson = jsonSkuDetails;
        this.sku = new JSONObject(jsonSkuDetails).optString("productId");
    }

    public String getSku() {
        return sku;
    }

    public String getRawJson() {
        return rawJson;
    }
}
