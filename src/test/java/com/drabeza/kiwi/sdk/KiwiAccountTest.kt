package com.drabeza.kiwi.sdk

import android.app.Application
import com.drabeza.kiwi.sdk.api.KiwiSDK
import com.drabeza.kiwi.sdk.api.KiwiSDKBuilder
import com.drabeza.kiwi.sdk.api.model.FetchSubscriptionsListener
import com.drabeza.kiwi.sdk.api.model.Subscription
import com.drabeza.kiwi.sdk.api.model.SubscriptionStatus
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountContextListener
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountResponse
import com.drabeza.kiwi.sdk.api.model.account.UpdateAccountContextResultStatus
import com.drabeza.kiwi.sdk.api.model.auth.SignInResponse
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.MsisdnPinAuthenticationSignInListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/**
 * The signed-in account's context is fetched and updated with the auth token; the install's
 * subscriptions come from the server and none is active. KiwiTestServer plays the backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KiwiAccountTest {
    private lateinit var sdk: KiwiSDK
    private var context = """{"learningUserData":{"name":"Ana"}}"""

    @Before
    fun setUp() {
        val server = KiwiTestServer
        server.routes["/user/install"] = { server.reply(it, """{"userId":"user-1","appInstallId":"install-1"}""") }
        server.routes["/authentication/signin"] = {
            server.reply(it, """{"signInOperationStatus":"SUCCESS","accountProfile":{"accountInfo":{"accountUUID":"00000000-0000-0000-0000-000000000001"}}}""", "token-2")
        }
        server.routes["/profile"] = { exchange ->
            val signedIn = exchange.requestHeaders.getFirst("X-Auth-Token") == "token-2"
            when (exchange.requestURI.query.substringAfter("q=").substringBefore("&")) {
                "user_subscriptions" -> server.reply(exchange, """{"userProfile":{"subscriptions":[{"id":7,"sku":"monthly","subscriptionStatus":"EXPIRED"}]}}""")
                else -> server.reply(exchange, if (signedIn) """{"accountProfile":{"operationStatus":"SUCCESS","accountProfile":{"context":$context}}}"""
                    else """{"accountProfile":{"operationStatus":"ERROR_INVALID_TOKEN"}}""")
            }
        }
        server.routes["/account/context/update"] = { exchange ->
            val request = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            context = request.substringAfter("\"context\":").removeSuffix("}")
            server.reply(exchange, """{"updateAccountContextOperationStatus":"SUCCESS"}""")
        }
        server.configureApp()
        sdk = KiwiSDKBuilder.create().withContext(RuntimeEnvironment.getApplication()).build()
        val signedIn = CompletableFuture<SignInResponse>()
        sdk.auth().signInWithMsisdnAndPincode(5511999990000L, "4321", object : MsisdnPinAuthenticationSignInListener {
            override fun onSuccess(response: SignInResponse) {
                signedIn.complete(response)
            }

            override fun onError(response: SignInResponse) {
                signedIn.complete(response)
            }
        })
        signedIn.get(10, TimeUnit.SECONDS)
    }

    private fun fetchContext(): Map<String, Map<String, String>>? {
        val result = CompletableFuture<Map<String, Map<String, String>>?>()
        sdk.account().fetchAccountContext(object : FetchAccountContextListener {
            override fun onSuccess(accountContext: Map<String, Map<String, String>>?) {
                result.complete(accountContext)
            }

            override fun onError(response: FetchAccountResponse?) {
                result.completeExceptionally(IllegalStateException("${response?.fetchAccountStatus}"))
            }
        })
        return result.get(10, TimeUnit.SECONDS)
    }

    @Test
    fun fetchesAndUpdatesTheAccountContext() {
        assertEquals("Ana", fetchContext()!!["learningUserData"]!!["name"])

        val update = sdk.account().updateAccountContext(mapOf("learningUserData" to mapOf("name" to "Bia"))).get(10, TimeUnit.SECONDS)

        assertEquals(UpdateAccountContextResultStatus.SUCCESS, update.updateAccountContextResultStatus)
        assertEquals("Bia", fetchContext()!!["learningUserData"]!!["name"])
    }

    @Test
    fun noSubscriptionIsActive() {
        val result = CompletableFuture<Set<Subscription>>()
        sdk.subscription().fetchSubscriptions(object : FetchSubscriptionsListener {
            override fun onSuccess(subscriptions: Set<Subscription>) {
                result.complete(subscriptions)
            }

            override fun onError() {
                result.completeExceptionally(IllegalStateException("fetch failed"))
            }
        })

        val subscriptions = result.get(10, TimeUnit.SECONDS)
        assertEquals(1, subscriptions.size)
        assertFalse(subscriptions.any { it.subscriptionStatus == SubscriptionStatus.ACTIVE || it.subscriptionStatus == SubscriptionStatus.TRIAL })
    }
}
