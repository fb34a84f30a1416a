package com.drabeza.kiwi.sdk

import android.app.Application
import com.drabeza.kiwi.sdk.api.KiwiSDKBuilder
import com.drabeza.kiwi.sdk.api.model.PromocodeValidateListener
import com.drabeza.kiwi.sdk.api.model.RegisterPurchaseCommand
import com.drabeza.kiwi.sdk.api.model.RegisterPurchaseListener
import com.drabeza.kiwi.sdk.api.model.RegisterSubscriptionCommand
import com.drabeza.kiwi.sdk.api.model.RegisterSubscriptionListener
import com.drabeza.kiwi.sdk.api.model.Subscription
import com.drabeza.kiwi.sdk.api.model.SubscriptionPlatform
import com.drabeza.kiwi.sdk.api.model.SubscriptionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/** Store receipts and promo codes handed to the stand-in server are judged there: not paid, nothing kept or granted locally. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KiwiBillingTest {
    @Test
    fun receiptsAndPromocodesAreRefusedByTheServerAndNothingIsGranted() {
        KiwiTestServer.configureApp()
        val sdk = KiwiSDKBuilder.create().withContext(RuntimeEnvironment.getApplication()).build()
        val answer = CompletableFuture<String>()
        val command = RegisterSubscriptionCommand().withSku("monthly").withReceiptData("{}").withExternalTransactionId("t-1")
            .withSubscriptionPlatform(SubscriptionPlatform.GOOGLE).withSubscriptionType(SubscriptionType.AUTO_RENEWABLE)
        sdk.subscription().register(command, object : RegisterSubscriptionListener {
            override fun onError() { answer.complete("error") }
            override fun onInvalidSubscription(subscription: Subscription?) { answer.complete("invalid") }
            override fun onProcessingSubscription() { answer.complete("processing") }
            override fun onRegisteredSubscription(subscription: Subscription?) { answer.complete("registered") }
            override fun onRestoredSubscription(subscription: Subscription?) { answer.complete("restored") }
        })
        assertEquals("invalid", answer.get(20, TimeUnit.SECONDS))
        assertTrue(sdk.subscription().unregisteredSubscriptions.isEmpty())
        assertTrue(sdk.subscription().localSubscriptions.isEmpty())

        val purchase = CompletableFuture<String>()
        sdk.purchase().register(RegisterPurchaseCommand().withSku("coins").withReceiptData("{}").withExternalTransactionId("t-2")
            .withMonetizationPlatform(SubscriptionPlatform.GOOGLE), object : RegisterPurchaseListener {
            override fun onRegisteredPurchase(externalTransactionId: String?) { purchase.complete("registered") }
            override fun onProcessingPurchase() { purchase.complete("processing") }
            override fun onError(message: String?) { purchase.complete("error") }
        })
        assertEquals("error", purchase.get(20, TimeUnit.SECONDS))

        val promocode = CompletableFuture<String>()
        sdk.services().validatePromocode("WELCOME", object : PromocodeValidateListener {
            override fun onSuccess(applicationData: String?) { promocode.complete("valid") }
            override fun onInvalid() { promocode.complete("invalid") }
            override fun onError() { promocode.complete("error") }
        })
        assertEquals("invalid", promocode.get(20, TimeUnit.SECONDS))
    }
}
