/*
 * Wraps a pincode request result in a data class whose single field is a sealed code: one success
 * case carrying the chosen SKU and seven error cases.
 */
package com.drabeza.blockbuilder.billing.domain.entities

import com.drabeza.blockbuilder.billing.configuration.BillingConfigurationSku

/**
 * Generated equals compares responseCode, and the codes are plain classes, so two responses are
 * equal only when they share one code instance.
 */
data class BillingRequestPincodeResponse(val responseCode: ResponseCode) {

    sealed class ResponseCode {
        class Success(val selectedSku: BillingConfigurationSku) : ResponseCode()
        class ErrorCarrierNotFound : ResponseCode()
        class ErrorNetworkUnavailable : ResponseCode()
        class ErrorVerifyingCarrier : ResponseCode()
        class ErrorUnsupportedCarrier : ResponseCode()
        class ErrorNoSkuForSelectedCarrier : ResponseCode()
        class ErrorNoApplicationConfigFound : ResponseCode()
        class ErrorGeneral : ResponseCode()
    }
}
