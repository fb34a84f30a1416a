/*
 * Exposes carrier billing operations as Single results by delegating to two modules. SKU group
 * lookups go to the subscription management, and pincode requests and pincode subscriptions go to
 * the sbs billing management. Only subscribeWithPincode adds logic, unpacking the SKU into plain
 * values before delegating.
 */
package com.drabeza.blockbuilder.billing.flow.usecase

import com.drabeza.blockbuilder.billing.BillingModule
import com.drabeza.blockbuilder.billing.configuration.BillingConfigurationSku
import com.drabeza.blockbuilder.billing.configuration.BillingConfigurationSkuGroup
import com.drabeza.blockbuilder.billing.domain.entities.BillingRequestPincodeResponse
import com.drabeza.blockbuilder.billing.domain.entities.BillingSubscribeResponse

import io.reactivex.Single

class BillingCarrierUseCase(
    private val sbsBillingManagement: BillingModule.SbsBillingManagement,
    private val subscriptionManagement: BillingModule.SubscriptionManagement
) {

    fun getAllAvailableSkuGroups(): Single<List<BillingConfigurationSkuGroup>> {
        return subscriptionManagement.getAllAvailableSkuGroups()
    }

    fun getAvailableSkuGroupsForCarrier(carrierId: Long): Single<List<BillingConfigurationSkuGroup>> {
        return subscriptionManagement.getAvailableSkuGroupsForCarrier(carrierId)
    }

    fun requestPincode(carrierId: Long, skuGroup: BillingConfigurationSkuGroup): Single<BillingRequestPincodeResponse> {
        return sbsBillingManagement.requestPincode(carrierId, skuGroup)
    }

    fun subscribeWithPincode(
        carrierId: Long, pincode: String, sku: BillingConfigurationSku
    ): Single<BillingSubscribeResponse> {
        // Null SKU fields get fallbacks so the module receives non-null values; for example, sku =
        // "monthly" with carrierId = null is sent as ("monthly", 0).
        val skuName = sku.sku ?: ""
        val skuCarrierId = sku.carrierId ?: 0L
        return sbsBillingManagement.subscribeWithPincode(carrierId, pincode, skuName, skuCarrierId)
    }

    /**
     * Overload taking a single SKU instead of a group; Kotlin picks between them by the argument's
     * static type.
     */
    fun requestPincode(carrierId: Long, sku: BillingConfigurationSku): Single<BillingRequestPincodeResponse> {
        return sbsBillingManagement.requestPincode(carrierId, sku)
    }

}
