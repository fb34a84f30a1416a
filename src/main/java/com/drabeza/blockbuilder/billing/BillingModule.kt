/*
 * Declares the billing surface the app uses: a top-level module that checks for an active
 * subscription, fetches its details and lists configured SKU groups, plus nested contracts for SBS
 * billing by PIN code, gift-card redemption and Google Play purchases. Results are RxJava Single
 * or Completable values, so each call's work runs only when a caller subscribes.
 * SubscriptionManagement is the lower-level source that BillingModuleImpl maps into the module's
 * own response types. SBS billing runs in two calls: requestPincode first, then
 * subscribeWithPincode with a requestId and the pincode alongside the msisdn and plan.
 */
package com.drabeza.blockbuilder.billing

import android.app.Activity
import com.drabeza.blockbuilder.billing.configuration.BillingConfigurationGooglePlaySubscriptionConfiguration
import com.drabeza.blockbuilder.billing.configuration.BillingConfigurationSku
import com.drabeza.blockbuilder.billing.configuration.BillingConfigurationSkuGroup
import com.drabeza.blockbuilder.billing.configuration.PlanListDirection
import com.drabeza.blockbuilder.billing.domain.entities.BillingFetchActiveSubscriptionInfoResponse
import com.drabeza.blockbuilder.billing.domain.entities.BillingRequestPincodeResponse
import com.drabeza.blockbuilder.billing.domain.entities.BillingSubscribeResponse
import com.drabeza.blockbuilder.billing.domain.entities.BillingSubscriptionActiveResponse
import com.drabeza.blockbuilder.billing.domain.entities.FetchActiveSubscriptionInfoResponse
import com.drabeza.blockbuilder.billing.domain.entities.FetchSimpleUserInfoResponse
import com.drabeza.blockbuilder.billing.domain.entities.InternalBillingPlatform
import com.drabeza.blockbuilder.billing.domain.entities.IsAnySubscriptionActiveResponse
import com.drabeza.kiwi.sdk.provider.purchase.google.api.model.SubscriptionResult
import io.reactivex.Completable
import io.reactivex.Single

interface BillingModule {

    val giftCard: GiftCardBillingManagement
    val sbs: SbsBillingManagement
    val googlePlay: GooglePlayBillingManagement

    /**
     * Null when no Google Play configuration exists; BillingModuleImpl logs an error on each read
     * that finds null.
     */
    val googlePlaySubscriptionConfig: BillingConfigurationGooglePlaySubscriptionConfiguration?
    val availableBillingPlatforms: Set<InternalBillingPlatform>

    fun isAnySubscriptionActive(): Single<IsAnySubscriptionActiveResponse>

    fun fetchActiveSubscriptionInfo(): Single<FetchActiveSubscriptionInfoResponse>

    fun availableSkuGroups(): List<BillingConfigurationSkuGroup>

    //region SBS
    interface SbsBillingManagement {
        val isCarrierBillingPlanColorEnabled: Boolean
        val carrierBillingPlanDirection: PlanListDirection
        val carrierBillingListItemPadding: Float

        // Overload for a whole SKU group; the next one takes a single SKU instead.
        fun requestPincode(
            msisdn: Long,
            skuGroup: BillingConfigurationSkuGroup
        ): Single<BillingRequestPincodeResponse>

        fun requestPincode(
            msisdn: Long,
            sku: BillingConfigurationSku
        ): Single<BillingRequestPincodeResponse>

        // Second step of SBS billing: the planId here is a Long, unlike the Int planIndex used by
        // Google Play.
        fun subscribeWithPincode(
            msisdn: Long,
            requestId: String,
            pincode: String,
            planId: Long
        ): Single<BillingSubscribeResponse>
    }

    //endregion
    //region GiftCard
    interface GiftCardBillingManagement {
        /**
         * As a Completable, success carries no value and a failed redemption arrives only as an
         * error.
         */
        fun redeem(giftCardCode: String): Completable
    }
    //endregion
    //region Google Play

    interface GooglePlayBillingManagement {
        companion object {
            /**
             * Fixed activity request code kept in the companion, so every reader uses the same
             * value.
             */
            const val ACTIVITY_REQUEST_CODE = 6482
        }

        val isGooglePlayPlanColorEnabled: Boolean
        val googlePlayPlanDirection: PlanListDirection
        val googlePlayListItemPadding: Float

        /**
         * Writable, unlike the other properties here, so code outside the implementation can
         * change it.
         */
        var isGooglePlayInitialized: Boolean

        /**
         * The timeout defaults to 20; its unit is decided by the implementation.
         */
        fun initiateGooglePlay(activity: Activity, timeout: Long = 20): Single<Boolean>

        fun launchSubscriptionPurchaseFlow(
            activity: Activity,
            planIndex: Int
        ): Single<GooglePlaySubscriptionResponse>

        /**
         * Sealed, so a when over it can cover Success, Error and Invalid without an else; Success
         * and Invalid may carry a null SubscriptionResult, and Error defaults to an empty message.
         */
        sealed class GooglePlaySubscriptionResponse {
            class Success(val subscriptionResult: SubscriptionResult?) :
                GooglePlaySubscriptionResponse()

            class Error(val message: String = "") : GooglePlaySubscriptionResponse()
            class Invalid(val subscriptionResult: SubscriptionResult?) : GooglePlaySubscriptionResponse()
        }
    }

    //endregion

    interface SubscriptionManagement {
        /**
         * BillingModuleImpl maps this billing-level response into IsAnySubscriptionActiveResponse
         * for isAnySubscriptionActive.
         */
        fun verifyAnySubscriptionActive(): Single<BillingSubscriptionActiveResponse>

        fun fetchActiveSubscriptionInfo(): Single<BillingFetchActiveSubscriptionInfoResponse>

        /**
         * Filters SKU groups by carrier, whereas getAllAvailableSkuGroups applies no carrier
         * filter.
         */
        fun getAvailableSkuGroupsForCarrier(carrierId: Long): Single<List<BillingConfigurationSkuGroup>>

        /**
         * A Single, so its work happens when it is subscribed.
         */
        fun getAllAvailableSkuGroups(): Single<List<BillingConfigurationSkuGroup>>
    }

    /**
     * Combines subscription status with the SBS msisdn when one is known.
     */
    fun fetchSimpleUserInfo(): Single<FetchSimpleUserInfoResponse>

    /**
     * Non-null; BillingModuleImpl returns an empty string when no FAQ URL is configured.
     */
    val faqUrl: String

    companion object {
        /**
         * Log tag used for billing problems, such as a missing Google Play config.
         */
        const val TAG = "BLOCK_BUILDER_BILLING"
    }
}
