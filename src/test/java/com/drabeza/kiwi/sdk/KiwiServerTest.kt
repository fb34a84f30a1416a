package com.drabeza.kiwi.sdk

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.drabeza.kiwi.sdk.api.KiwiSDKBuilder
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountContextListener
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountResponse
import com.drabeza.kiwi.sdk.api.model.account.UpdateAccountContextResultStatus
import com.drabeza.kiwi.sdk.api.model.auth.SignInResponse
import com.drabeza.kiwi.sdk.api.model.auth.SignInResultStatus
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.MsisdnPinAuthenticationSignInListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/**
 * Against the stand-in server (kiwiserver.KiwiServer, no canned routes): phone-number sign-in with
 * the PIN the server issued, delivered as the SMS broadcast the SDK listens for; then the account
 * context is updated and read back from the server. Listing kiwiserver as instrumented gives this
 * class a sandbox of its own, so the SDK's per-process state (endpoint, install ids, token) here
 * does not reach the other SDK tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["kiwiserver"])
class KiwiServerTest {
    private val msisdn = 5511988887777L

    @Test
    fun signsInWithTheIssuedPinAndKeepsTheAccountContext() {
        KiwiTestServer.routes.clear()
        KiwiTestServer.configureApp()
        val app = RuntimeEnvironment.getApplication()
        val sdk = KiwiSDKBuilder.create().withContext(app).build()

        val signedIn = CompletableFuture<SignInResponse>()
        sdk.auth().signInWithMsisdn(msisdn, 4, object : MsisdnPinAuthenticationSignInListener {
            override fun onSuccess(response: SignInResponse) {
                signedIn.complete(response)
            }

            override fun onError(response: SignInResponse) {
                signedIn.complete(response)
            }
        })
        val deadline = System.currentTimeMillis() + 10000
        while (KiwiTestServer.backend.pincodeFor(msisdn) == null && System.currentTimeMillis() < deadline) Thread.sleep(50)
        LocalBroadcastManager.getInstance(app)
            .sendBroadcast(Intent("KIWI_PIN_CODE_RECEIVER").putExtra("KIWI_PIN_CODE", KiwiTestServer.backend.pincodeFor(msisdn)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SignInResultStatus.SUCCESS, signedIn.get(10, TimeUnit.SECONDS).signInResultStatus)

        val update = sdk.account().updateAccountContext(mapOf("learningUserData" to mapOf("name" to "Bia"))).get(10, TimeUnit.SECONDS)
        assertEquals(UpdateAccountContextResultStatus.SUCCESS, update.updateAccountContextResultStatus)

        val context = CompletableFuture<Map<String, Map<String, String>>?>()
        sdk.account().fetchAccountContext(object : FetchAccountContextListener {
            override fun onSuccess(accountContext: Map<String, Map<String, String>>?) {
                context.complete(accountContext)
            }

            override fun onError(response: FetchAccountResponse?) {
                context.completeExceptionally(IllegalStateException("${response?.fetchAccountStatus}"))
            }
        })
        assertEquals("Bia", context.get(10, TimeUnit.SECONDS)!!["learningUserData"]!!["name"])
    }
}
