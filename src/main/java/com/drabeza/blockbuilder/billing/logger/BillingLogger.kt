/*
 * Builds diagnostic messages for gift card, Google Play and sbs subscription outcomes and sends
 * each one to every adapter under one tag. Each public method joins fields from its response or
 * error, appends user and device identifiers read from the SDK's local user information, and hands
 * the text to logMessage. logMessage passes errors on as throwables when present, and the adapters
 * produce the actual output.
 */
package com.drabeza.blockbuilder.billing.logger

import com.drabeza.blockbuilder.billing.domain.entities.BillingSubscribeResponse
import com.drabeza.blockbuilder.core.injection.provideKiwiSdk
import com.drabeza.kiwi.sdk.android.provider.purchase.giftcard.api.model.GiftCardCreateSubscriptionResponse
import com.drabeza.kiwi.sdk.api.model.UserInfo
import com.drabeza.kiwi.sdk.api.model.account.LinkSubscriptionWithAccountResponse
import com.drabeza.kiwi.sdk.provider.purchase.google.api.model.SubscriptionResult
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.model.SubscribeResponse

/**
 * Adapters are called in list order; with an empty list nothing is output, though each message is
 * still built and the SDK is still queried.
 */
class BillingLogger(private val adapters: List<Adapter>) {

    companion object {
        /**
         * Shared tag passed to every adapter, so all billing messages can be filtered together.
         */
        const val TAG = "BBBilling"
    }

    /**
     * Checked by logMessage before any adapter is called; when false, messages are still built but
     * dropped.
     */
    private var isEnabled: Boolean = true

    /**
     * Reads the local user information on every call and casts it to UserInfo; the cast throws if
     * the value is null or another type, which aborts the calling log method. The result begins
     * with a comma so it can follow a method's last field directly.
     */
    private fun defaultLogParameters(): String {
        val userInfo = provideKiwiSdk().user().retrieveLocalInformation().get() as UserInfo
        return ", " +
                "appInstallId = ${userInfo.appInstallId}, " +
                "userId = ${userInfo.userId}, " +
                "androidId = ${userInfo.androidId}," +
                "advertisingId = ${userInfo.advertisingId}"
    }

    /**
     * The presence of a throwable picks the adapter overload, so adapters get a throwable only
     * when the caller passed a non-null error.
     */
    private fun logMessage(message: String, throwable: Throwable? = null) {
        if (!isEnabled) return

        if (throwable == null) {
            adapters.forEach { it.log(TAG, message) }
        } else {
            adapters.forEach { it.log(TAG, message, throwable) }
        }
    }

    /**
     * With a null error, the safe calls print null for the message and class name, and the
     * overload without a throwable is used.
     */
    fun logGiftCardSubscriptionOnError(error: Throwable?, giftCard: String) {
        val message =
            "[logGiftCardSubscriptionOnError()] giftCard subscription error, " +
                    "giftCard = " + giftCard + ", " +
                    "errorMessage = " + error?.message + ", " +
                    "errorClassName = " + error?.javaClass?.simpleName + ", " +
                    "errorToString = " + error +
                    defaultLogParameters()
        logMessage(message, error)
    }

    /**
     * Logged without a throwable; a null response prints null for itself, its subscription status
     * and its message.
     */
    fun logGiftCardSubscriptionOnSuccess(responseFromKiwi: GiftCardCreateSubscriptionResponse?, giftCard: String) {
        val message =
            "[logGiftCardSubscriptionOnSuccess()] giftCard subscription success, " +
                    "giftCard = " + giftCard +
                    "responseFromKiwi = " + responseFromKiwi + ", " +
                    "responseFromKiwiStatus = " + responseFromKiwi?.subscription?.subscriptionStatus + ", " +
                    "responseFromKiwiMessage = " + responseFromKiwi?.message +
                    defaultLogParameters()
        logMessage(message)
    }

    /**
     * A non-null linking error is written into the text and also passed on as the throwable.
     */
    fun logGiftCardSubscriptionOnSuccessErrorOnLink(linkResponse: Throwable?) {
        val message =
            "[logGiftCardSubscriptionOnSuccessErrorOnLink()] giftCard subscription error on linking subscription, " +
                    "errorMessage = " + linkResponse?.message + ", " +
                    "errorClassName = " + linkResponse?.javaClass?.simpleName + ", " +
                    "errorToString = " + linkResponse +
                    defaultLogParameters()
        logMessage(message, linkResponse)
    }

    /**
     * The status is printed twice, once through its string form and once through its name, and
     * both print null when the response is null.
     */
    fun logGiftCardSubscriptionOnSuccessLinkResponse(linkResponse: LinkSubscriptionWithAccountResponse?) {
        val message =
            "[logGiftCardSubscriptionOnSuccessLinkResponse()] giftCard subscription success link response, " +
                    "linkResponseStatus = " + linkResponse?.linkSubscriptionWithAccountResultStatus + ", " +
                    "linkResponseStatusName = " + linkResponse?.linkSubscriptionWithAccountResultStatus?.name + ", " +
                    "linkResponse = " + linkResponse +
                    defaultLogParameters()
        logMessage(message)
    }

    /**
     * Carries no error detail, only the method tag and the user identifiers.
     */
    fun logGooglePlaySubscriptionOnError() {
        val message =
            "[logGooglePlaySubscriptionOnError()] googlePlay subscription error" +
                    defaultLogParameters()
        logMessage(message)
    }

    /**
     * A null result prints null for the id, restored, registered and the result itself.
     */
    fun logGooglePlaySubscriptionOnInvalid(googleResult: SubscriptionResult?) {
        val message =
            "[logGooglePlaySubscriptionOnInvalid()] googlePlay subscription invalid, " +
                    "subscriptionId = " + googleResult?.subscription?.id + ", " +
                    "restored = " + googleResult?.restored + ", " +
                    "registered = " + googleResult?.registered + ", " +
                    "subscriptionToString = " + googleResult +
                    defaultLogParameters()
        logMessage(message)
    }

    fun logGooglePlaySubscriptionOnSuccessErrorOnLink(error: Throwable?) {
        val message =
            "[logGooglePlaySubscriptionOnSuccessErrorOnLink()] googlePlay subscription error on linking subscription, " +
                    "errorMessage = " + error?.message + ", " +
                    "errorClassName = " + error?.javaClass?.simpleName + ", " +
                    "errorToString = " + error +
                    defaultLogParameters()
        logMessage(message, error)
    }

    /**
     * Here the response is non-null, so the status name is read without a safe call.
     */
    fun logGooglePlaySubscriptionOnSuccessLinkResponse(linkResponse: LinkSubscriptionWithAccountResponse) {
        val message =
            "[logGooglePlaySubscriptionOnSuccessLinkResponse()] googlePlay subscription " +
                    "success link response, " +
                    "linkResponseStatus = " + linkResponse.linkSubscriptionWithAccountResultStatus + ", " +
                    "linkResponseStatusName = " + linkResponse.linkSubscriptionWithAccountResultStatus.name + ", " +
                    "linkResponse = " + linkResponse +
                    defaultLogParameters()
        logMessage(message)
    }

    /**
     * Like the error variant, it logs only the method tag and user identifiers.
     */
    fun logGooglePlaySubscriptionOnSuccessNullSubscriptionId() {
        val message =
            "[logGooglePlaySubscriptionOnSuccessNullSubscriptionId()] googlePlay null subscription id" +
                    defaultLogParameters()
        logMessage(message)
    }

    /**
     * Both responses are required; the Kiwi subscription status is read without a safe call, and
     * the BlockBuilder response's runtime class name shows which subtype arrived.
     */
    fun logSbsSubscriptionOnSuccess(
        responseFromKiwi: SubscribeResponse,
        responseFromBlockBuilder: BillingSubscribeResponse
    ) {
        val message =
            "[logSbsSubscriptionOnSuccess()] " +
                    "sbs subscription success, " +
                    "responseFromKiwi = " + responseFromKiwi.toString() + ", " +
                    "responseFromKiwiStatus = " + responseFromKiwi.subscription.subscriptionStatus + ", " +
                    "responseFromKiwiMessage = " + responseFromKiwi.message + ", " +
                    "responseFromBlockBuilder = " + responseFromBlockBuilder + ", " +
                    "responseFromBlockBuilderClassSimpleName = " + responseFromBlockBuilder::class.java.simpleName +
                    defaultLogParameters()
        logMessage(message)
    }

    /**
     * Uses string templates instead of concatenation but produces the same fields as the other
     * link-error methods.
     */
    fun logSbsSubscriptionOnSuccessErrorOnLink(error: Throwable?) {
        val message =
            "[logSbsSubscriptionOnSuccessErrorOnLink()] " +
                    "sbs subscription error on linking subscription, " +
                    "errorMessage = ${error?.message}, " +
                    "errorClassName = ${error?.javaClass?.simpleName}, " +
                    "errorToString = $error" +
                    defaultLogParameters()
        logMessage(message, error)
    }

    /**
     * Same fields as the Google Play link response, with the sbs method tag.
     */
    fun logSbsSubscriptionOnSuccessLinkResponse(linkResponse: LinkSubscriptionWithAccountResponse) {
        val message =
            "[logSbsSubscriptionOnSuccessLinkResponse()] " +
                    "sbs subscription success link response, " +
                    "linkResponseStatus = ${linkResponse.linkSubscriptionWithAccountResultStatus}, " +
                    "linkResponseStatusName = ${linkResponse.linkSubscriptionWithAccountResultStatus.name}, " +
                    "linkResponse = $linkResponse" +
                    defaultLogParameters()
        logMessage(message)
    }

    /**
     * Output sink; logMessage calls the three-argument overload only when it holds a non-null
     * throwable, and the two-argument one otherwise.
     */
    interface Adapter {
        fun log(tag: String, message: String)
        fun log(tag: String, message: String, throwable: Throwable)
    }
}
