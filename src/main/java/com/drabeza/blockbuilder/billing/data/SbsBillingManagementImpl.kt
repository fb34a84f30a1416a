/*
 * Connects the app's carrier-billing flow to the Kiwi SBS purchase SDK, turning its callback-style
 * calls into RxJava Singles. Requesting a pincode for an sku group first detects the carrier for
 * the phone number, then picks that group's sku for the carrier, then asks the SDK for a pincode.
 * The overload that takes a single sku skips detection. Subscribing with a pincode takes the
 * carrier id from the caller. One helper builds every SDK request and attaches the stored user's
 * install and user ids, which are loaded once and shared by all calls.
 */
package com.drabeza.blockbuilder.billing.data

import com.drabeza.blockbuilder.billing.BillingModule
import com.drabeza.blockbuilder.billing.configuration.BillingConfigurationSku
import com.drabeza.blockbuilder.billing.configuration.BillingConfigurationSkuGroup
import com.drabeza.blockbuilder.billing.configuration.PlanListDirection
import com.drabeza.blockbuilder.billing.data.listener.RequestPincodeOperationListener
import com.drabeza.blockbuilder.billing.data.listener.SubscriptionOperationListener
import com.drabeza.blockbuilder.billing.domain.entities.BillingRequestPincodeResponse
import com.drabeza.blockbuilder.billing.domain.entities.BillingSubscribeResponse
import com.drabeza.blockbuilder.billing.logger.BillingLogger
import com.drabeza.blockbuilder.core.logger.BlockBuilderLogger
import com.drabeza.blockbuilder.rxkiwi.RxKiwiAccountManagement
import com.drabeza.kiwi.sdk.api.KiwiSDK
import com.drabeza.kiwi.sdk.api.model.UserInfo
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.KiwiPurchaseSbs
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.BaseSubscribeRequest
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.DetectCarrierResponse
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.SubscribeRequest
import io.reactivex.Single
import java.util.concurrent.ExecutionException

internal class SbsBillingManagementImpl(
    private val kiwiPurchaseSbs: KiwiPurchaseSbs,
    private val kiwiSdk: KiwiSDK,
    private val carrierDetector: CarrierDetector,
    private val kiwiAccountManagement: RxKiwiAccountManagement,
    private val billingLogger: BillingLogger,
    override val isCarrierBillingPlanColorEnabled: Boolean,
    override val carrierBillingPlanDirection: PlanListDirection,
    override val carrierBillingListItemPadding: Float
) : BillingModule.SbsBillingManagement {
    /**
     * Loaded on first access only, and that access blocks the calling thread on the future. If the
     * wait is interrupted or the lookup fails, the cached value stays null for the life of this
     * object, and requests are built with null ids.
     */
    private val userInfo: UserInfo? by lazy {
        try {
            kiwiSdk.user().retrieveLocalInformation().get()
        } catch (e: InterruptedException) {
            BlockBuilderLogger.e("BLOCK_BUILDER_BILLING", "Could not initialize userInfo", e)
            null
        } catch (e: ExecutionException) {
            BlockBuilderLogger.e("BLOCK_BUILDER_BILLING", "Could not initialize userInfo", e)
            null
        }
    }

    /**
     * Wraps the detector's callback in a Single that succeeds with whatever response arrives,
     * whatever its status. The caller reads the status and decides what to do.
     */
    private fun findCarrier(msisdn: Long): Single<DetectCarrierResponse> {
        return Single.create { singleEmitter ->
            carrierDetector.findCarrier(msisdn) { response ->
                singleEmitter.onSuccess(response)
            }
        }
    }

    /**
     * Every request uses the SUBSCRIBE method. Because userInfo is read here, the first request
     * built triggers its blocking load.
     */
    private fun mountSubscribeRequest(msisdn: Long, sku: String, carrier: Long): SubscribeRequest {
        return SubscribeRequest(BaseSubscribeRequest.SubscribeMethod.SUBSCRIBE)
            .withMsisdn(msisdn)
            .withAppInstallId(userInfo?.appInstallId)
            .withUserId(userInfo?.userId)
            .withSku(sku)
            .withCarrierId(carrier)
    }

    private fun requestPincodeAfterFindCarrier(msisdn: Long, skuGroup: BillingConfigurationSkuGroup, carrierId: Long): Single<BillingRequestPincodeResponse> {
        // Picks the first sku whose carrierId equals the detected one. With skus for carrier ids
        // 10 and 20 and a detected id of 20, the second sku is used; a detected id of 30, or a
        // null sku list, leads to ErrorNoSkuForSelectedCarrier.
        val sku = skuGroup.skus?.firstOrNull { it.carrierId == carrierId }
        return if (sku != null) {
            requestPincode(msisdn, sku)
        } else {
            Single.just(BillingRequestPincodeResponse(BillingRequestPincodeResponse.ResponseCode.ErrorNoSkuForSelectedCarrier()))
        }
    }

    // region RequestPincode plumbing
    override fun requestPincode(msisdn: Long, skuGroup: BillingConfigurationSkuGroup): Single<BillingRequestPincodeResponse> {
        return findCarrier(msisdn)
            .flatMap { findCarrierResponse ->
                when (findCarrierResponse.status) {
                    DetectCarrierResponse.Status.SUCCESS -> requestPincodeAfterFindCarrier(msisdn, skuGroup, findCarrierResponse.carrierId)
                    DetectCarrierResponse.Status.NOT_FOUND -> Single.just(BillingRequestPincodeResponse(BillingRequestPincodeResponse.ResponseCode.ErrorCarrierNotFound()))
                    // A missing status is handled the same way as an explicit detection error.
                    DetectCarrierResponse.Status.ERROR, null -> Single.just(BillingRequestPincodeResponse(BillingRequestPincodeResponse.ResponseCode.ErrorVerifyingCarrier()))
                }
            }
    }

    /**
     * A null sku string falls back to an empty string and a null carrier id falls back to 0, so
     * the request is still sent. The listener is also given the sku it completes for.
     */
    override fun requestPincode(msisdn: Long, sku: BillingConfigurationSku): Single<BillingRequestPincodeResponse> {
        return Single.create { singleEmitter ->
            kiwiPurchaseSbs.requestPincode(
                mountSubscribeRequest(msisdn, sku.sku.orEmpty(), sku.carrierId ?: 0L),
                RequestPincodeOperationListener(singleEmitter, sku)
            )
        }
    }
    // endregion

    // region SubscribeWithPincode
    override fun subscribeWithPincode(msisdn: Long, pincode: String, sku: String, carrierId: Long): Single<BillingSubscribeResponse> {
        // No carrier detection happens on this path, so the result depends on the carrierId the
        // caller passes in.
        return Single.create { singleEmitter ->
            kiwiPurchaseSbs.subscribeWithPincode(
                mountSubscribeRequest(msisdn, sku, carrierId), pincode,
                SubscriptionOperationListener(singleEmitter, msisdn, sku, kiwiAccountManagement, billingLogger)
            )
        }
    }
    // endregion
}
