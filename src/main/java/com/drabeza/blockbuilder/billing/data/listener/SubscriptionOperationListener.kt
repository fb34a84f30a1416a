/*
 * Turns the callbacks of an authenticated carrier billing subscribe call into one
 * BillingSubscribeResponse, emitted through a Single. Missing permission, missing network, timeout
 * and error callbacks each map straight to an external error variant and are emitted at once. A
 * success callback is first classified by the subscription's status and logged. The subscription
 * id is then linked to the account, and the result is emitted only after linking ends. Every
 * outcome reaches subscribers through onSuccess, never through the emitter's error channel.
 */
package com.drabeza.blockbuilder.billing.data.listener

import com.drabeza.blockbuilder.billing.domain.entities.BillingSubscribeResponse
import com.drabeza.blockbuilder.billing.logger.BillingLogger
import com.drabeza.blockbuilder.rxkiwi.RxKiwiAccountManagement
import com.drabeza.kiwi.sdk.api.model.SubscriptionStatus
import com.drabeza.kiwi.sdk.api.model.account.LinkSubscriptionWithAccountResponse
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.AuthenticatedCarrierBillingOperationCallbackListener
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.ResponseStatus
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.SubscribeResponse

import io.reactivex.SingleEmitter
import io.reactivex.functions.Consumer

/**
 * msisdn and sku are passed to every handler, but only the Success variant built in
 * handleSubscriptionSubscribeOnSuccess carries them.
 */
internal class SubscriptionOperationListener(
        private val singleEmitter: SingleEmitter<BillingSubscribeResponse>,
        private val msisdn: Long,
        private val sku: String,
        private val kiwiAccountManagement: RxKiwiAccountManagement,
        private val billingLogger: BillingLogger
) : AuthenticatedCarrierBillingOperationCallbackListener<SubscribeResponse> {
    private fun handleSubscriptionSubscribeNoNetwork(
            msisdn: Long, sku: String
    ): BillingSubscribeResponse {
        return BillingSubscribeResponse.ExternalErrorNetworkUnavailable()
    }

    private fun handleSubscriptionSubscribeNoSmsPermission(
            msisdn: Long, sku: String
    ): BillingSubscribeResponse {
        return BillingSubscribeResponse.ExternalErrorMissingReceiveSmsPermission()
    }

    private fun handleSubscriptionSubscribeOnError(
            response: SubscribeResponse, msisdn: Long, sku: String
    ): BillingSubscribeResponse {
        // The result depends on the status inside the response. INVALID_PINCODE and
        // BILLING_PLATFORM_ERROR get distinct variants, and every other status becomes
        // ExternalErrorGeneralError.
        return when (response.status) {
            ResponseStatus.INVALID_PINCODE -> BillingSubscribeResponse.ExternalErrorInvalidPincode()
            ResponseStatus.BILLING_PLATFORM_ERROR -> BillingSubscribeResponse.ExternalErrorBillingPlatformError()
            else -> BillingSubscribeResponse.ExternalErrorGeneralError()
        }
    }

    private fun handleSubscriptionSubscribeOnSuccess(
            response: SubscribeResponse, msisdn: Long, sku: String
    ): BillingSubscribeResponse {
        // Only ACTIVE and TRIAL count as success. For example, an onSuccess callback whose
        // subscription is EXPIRED still yields ErrorSubscriptionExpired. A null status is treated
        // like UNKNOWN. Because this when is an expression, adding a SubscriptionStatus value
        // requires a new branch here.
        return when (response.subscription.subscriptionStatus) {
            SubscriptionStatus.WAITING_RENEW -> {
                BillingSubscribeResponse.ErrorSubscriptionWaitingRenew()
            }
            SubscriptionStatus.ACTIVE, SubscriptionStatus.TRIAL -> {
                BillingSubscribeResponse.Success(
                        response, msisdn, sku
                )
            }
            SubscriptionStatus.CANCELLED -> {
                BillingSubscribeResponse.ErrorSubscriptionCancelled()
            }
            SubscriptionStatus.EXPIRED -> {
                BillingSubscribeResponse.ErrorSubscriptionExpired()
            }
            SubscriptionStatus.UNKNOWN, SubscriptionStatus.SERVER_UNKNOWN -> {
                BillingSubscribeResponse.ErrorSubscriptionUnknownStatus()
            }
            // The null branch keeps the expression exhaustive for a nullable status.
            null -> BillingSubscribeResponse.ErrorSubscriptionUnknownStatus()
        }
    }

    private fun handleSubscriptionSubscribeOnTimeout(
            msisdn: Long, sku: String
    ): BillingSubscribeResponse {
        return BillingSubscribeResponse.ExternalTimeout()
    }

    override fun onMissingReceiveSMSPermission() {
        singleEmitter.onSuccess(handleSubscriptionSubscribeNoSmsPermission(msisdn, sku))
    }

    override fun onNetworkUnavailable() {
        singleEmitter.onSuccess(handleSubscriptionSubscribeNoNetwork(msisdn, sku))
    }

    override fun onTimeout() {
        singleEmitter.onSuccess(handleSubscriptionSubscribeOnTimeout(msisdn, sku))
    }

    /**
     * The response's status, not the callback itself, decides which error variant is emitted.
     */
    override fun onError(subscribeResponse: SubscribeResponse) {
        singleEmitter.onSuccess(handleSubscriptionSubscribeOnError(subscribeResponse, msisdn, sku))
    }

    override fun onSuccess(subscribeResponse: SubscribeResponse) {
        // The billing result is fixed before linking, so the link outcome cannot change it.
        // Linking runs even when the result is an error variant such as
        // ErrorSubscriptionCancelled.
        val billingResponse = handleSubscriptionSubscribeOnSuccess(subscribeResponse, msisdn, sku)
        billingLogger.logSbsSubscriptionOnSuccess(subscribeResponse, billingResponse)
        // The result is emitted once linking finishes, whether it succeeded or failed
        kiwiAccountManagement.linkSubscriptionWithAccount(subscribeResponse.subscription.id)
                .subscribe(Consumer<LinkSubscriptionWithAccountResponse> { linkResponse ->
                    billingLogger.logSbsSubscriptionOnSuccessLinkResponse(linkResponse)
                    // The emitter completes only here or in the error consumer. Until
                    // linkSubscriptionWithAccount emits or fails, the Single stays pending.
                    singleEmitter.onSuccess(billingResponse)
                }, Consumer<Throwable> {
                    // A failed link is only logged. The already computed billing result is still
                    // emitted unchanged.
                    billingLogger.logSbsSubscriptionOnSuccessErrorOnLink(it)
                    singleEmitter.onSuccess(billingResponse)
                })
    }
}
