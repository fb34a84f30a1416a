package com.drabeza.kiwi.sdk

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.drabeza.kiwi.sdk.api.KiwiSDK
import com.drabeza.kiwi.sdk.api.KiwiSDKBuilder
import com.drabeza.kiwi.sdk.api.model.auth.LogoutResultStatus
import com.drabeza.kiwi.sdk.api.model.auth.SignInResponse
import com.drabeza.kiwi.sdk.api.model.auth.SignInResultStatus
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.MsisdnPinAuthenticationSignInListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Phone-number sign-in: the SDK asks the server to send a PIN, waits for it (delivered here as
 * the SMS broadcast the SDK listens for), signs in with it and keeps the token; a wrong PIN is
 * refused; logout drops the token. KiwiTestServer plays the backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KiwiPincodeSignInTest {
    private val pincode = "4321"
    private val pinSent = CountDownLatch(1)
    private lateinit var sdk: KiwiSDK

    @Before
    fun setUp() {
        KiwiTestServer.routes["/user/install"] = { KiwiTestServer.reply(it, """{"userId":"user-1","appInstallId":"install-1"}""") }
        KiwiTestServer.routes["/authentication/msisdn/send_pincode"] = { pinSent.countDown(); KiwiTestServer.reply(it, """{"status":"SUCCESS"}""") }
        KiwiTestServer.routes["/authentication/signin"] = { exchange ->
            val request = KiwiTestServer.body(exchange)
            if (request.contains("\"pincode\":\"$pincode\"")) {
                KiwiTestServer.reply(exchange, """{"signInOperationStatus":"SUCCESS","accountProfile":{"accountInfo":{"accountUUID":"00000000-0000-0000-0000-000000000001"},"context":{}}}""", "token-1")
            } else {
                KiwiTestServer.reply(exchange, """{"signInOperationStatus":"ERROR_INVALID_CREDENTIAL"}""")
            }
        }
        KiwiTestServer.configureApp()
        sdk = KiwiSDKBuilder.create().withContext(RuntimeEnvironment.getApplication()).build()
    }

    private fun listener(result: CompletableFuture<SignInResponse>) = object : MsisdnPinAuthenticationSignInListener {
        override fun onSuccess(response: SignInResponse) {
            result.complete(response)
        }

        override fun onError(response: SignInResponse) {
            result.complete(response)
        }
    }

    @Test
    fun signsInWithTheSmsPinAndLogsOut() {
        val result = CompletableFuture<SignInResponse>()
        sdk.auth().signInWithMsisdn(5511999990000L, 4, listener(result))
        pinSent.await(10, TimeUnit.SECONDS)
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
            .sendBroadcast(Intent("KIWI_PIN_CODE_RECEIVER").putExtra("KIWI_PIN_CODE", pincode))
        shadowOf(Looper.getMainLooper()).idle()

        val response = result.get(10, TimeUnit.SECONDS)
        assertEquals(SignInResultStatus.SUCCESS, response.signInResultStatus)
        assertEquals("token-1", sdk.auth().retrieveAuthenticationToken().get())
        assertNotNull(sdk.account().retrieveLocalAccountProfile().get())

        assertEquals(LogoutResultStatus.SUCCESS, sdk.auth().logout().get())
        assertNull(sdk.auth().retrieveAuthenticationToken().get())
    }

    @Test
    fun wrongPinIsRefused() {
        val result = CompletableFuture<SignInResponse>()
        sdk.auth().signInWithMsisdnAndPincode(5511999990000L, "0000", listener(result))

        assertEquals(SignInResultStatus.SERVER_ERROR_INVALID_CREDENTIAL, result.get(10, TimeUnit.SECONDS).signInResultStatus)
    }
}
