package com.drabeza.blockbuilder.auth.providers

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.drabeza.blockbuilder.auth.configuration.AuthConfiguration
import com.drabeza.blockbuilder.auth.configuration.AuthConfigurationManagerImpl
import com.drabeza.blockbuilder.auth.domain.entities.AuthSignInResponse
import com.drabeza.blockbuilder.rxkiwi.createRxWrapper
import com.drabeza.kiwi.sdk.KiwiTestServer
import com.drabeza.kiwi.sdk.api.KiwiAuthenticationMsisdnPinManagement
import com.drabeza.kiwi.sdk.api.KiwiSDKBuilder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Phone sign-in through MsisdnPinAuthImpl and the RxKiwi wrapper: Kiwi asks the server to send a
 * PIN, the PIN arrives as the SMS broadcast the SDK listens for, and the sign-in succeeds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MsisdnPinAuthImplTest {

    @Test
    fun signsInWithTheSmsPin() {
        val pinSent = CountDownLatch(1)
        KiwiTestServer.routes["/user/install"] = { KiwiTestServer.reply(it, """{"userId":"user-1","appInstallId":"install-1"}""") }
        KiwiTestServer.routes["/authentication/msisdn/send_pincode"] = { pinSent.countDown(); KiwiTestServer.reply(it, """{"status":"SUCCESS"}""") }
        KiwiTestServer.routes["/authentication/signin"] = { exchange ->
            val request = KiwiTestServer.body(exchange)
            val status = if (request.contains("\"pincode\":\"4321\"")) "SUCCESS" else "ERROR_INVALID_CREDENTIAL"
            KiwiTestServer.reply(exchange, """{"signInOperationStatus":"$status","accountProfile":{"accountInfo":{"accountUUID":"00000000-0000-0000-0000-000000000001"},"context":{}}}""", "token-1")
        }
        KiwiTestServer.configureApp()
        val sdk = KiwiSDKBuilder.create().withContext(RuntimeEnvironment.getApplication()).build()
        // The phone sign-in does not use the PIN manager; none is built here.
        val unusedPinManagement = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(KiwiAuthenticationMsisdnPinManagement::class.java)) { _, _, _ ->
            throw UnsupportedOperationException()
        } as KiwiAuthenticationMsisdnPinManagement
        val auth = MsisdnPinAuthImpl(
            sdk.auth().createRxWrapper(),
            unusedPinManagement.createRxWrapper(),
            AuthConfigurationManagerImpl(AuthConfiguration(false, true, false, false))
        )

        val result = auth.signIn(5511999990000L).test()
        pinSent.await(10, TimeUnit.SECONDS)
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
            .sendBroadcast(Intent("KIWI_PIN_CODE_RECEIVER").putExtra("KIWI_PIN_CODE", "4321"))
        shadowOf(Looper.getMainLooper()).idle()

        result.awaitTerminalEvent(10, TimeUnit.SECONDS)
        result.assertValue(AuthSignInResponse(AuthSignInResponse.ResponseCode.SUCCESS, "00000000-0000-0000-0000-000000000001", false))
    }
}
