/*
 * Holds a purchase and its SKU details as untyped string-keyed maps, forming one receipt. The Keep
 * annotations mark the class and its member names to be kept. The maps are stored and returned as
 * given, so changes made through a reference after setting also show up in this object.
 */
package com.drabeza.kiwi.sdk.provider.purchase.google.api.model;

import com.drabeza.kiwi.sdk.util.proguard.Keep;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;

import java.util.Map;

@Keep
@KeepClassMemberNames
public class GoogleReceiptData {

    private Map<String, Object> purchase;
    private Map<String, Object> skuDetails;

    public Map<String, Object> getPurchase() {
        return purchase;
    }

    public Map<String, Object> getSkuDetails() {
        return skuDetails;
    }

    public void setPurchase(Map<String, Object> purchase) {
        this.purchase = purchase;
    }

    public void setSkuDetails(Map<String, Object> skuDetails) {
        this.skuDetails = skuDetails;
    }

    @Override
    public String toString() {
        // Each map is printed by its own toString inside single quotes; a map that was never set
        // prints as 'null'.
        return "GoogleReceiptData{" +
                "purchase='" + purchase + '\'' +
                ", skuDetails='" + skuDetails + '\'' +
                '}';
    }

    /**
     * This sets the same field as setPurchase but returns this, so calls can be chained, for
     * example new GoogleReceiptData().withPurchase(p).withSkuDetails(s).
     */
    public GoogleReceiptData withPurchase(
            Map<String, Object> purchase) {
        this.purchase = purchase;
        return this;
    }

    public GoogleReceiptData withSkuDetails(
            Map<String, Object> skuDetails) {
        this.skuDetails = skuDetails;
        return this;
    }
}
