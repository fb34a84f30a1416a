/*
 * Extends the serializable base with two extra string fields and binds T to itself, so the
 * inherited withMessage and withStatus return BillOnDemandResponse. The extra fields have only
 * setters and no with* methods, and since toString is inherited, its output omits receiptData and
 * externalTransactionId.
 */
package com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model;

import java.io.Serializable;

public class BillOnDemandResponse extends BaseSbsResponse<BillOnDemandResponse> implements Serializable {

    private String receiptData;
    private String externalTransactionId;

    public String getExternalTransactionId() {
        return externalTransactionId;
    }

    public String getReceiptData() {
        return receiptData;
    }

    public void setExternalTransactionId(String externalTransactionId) {
        this.externalTransactionId = externalTransactionId;
    }

    public void setReceiptData(String receiptData) {
        this.receiptData = receiptData;
    }
}
