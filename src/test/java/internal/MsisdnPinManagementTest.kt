package internal

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.drabeza.kiwi.sdk.KiwiTestServer
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.SendPincodeStatus
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.ValidatePincodeStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The PIN manager asks the server to send a PIN, keeps the one that arrives as the SMS broadcast
 * and has the server check it. KiwiTestServer plays the backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MsisdnPinManagementTest {

    @Test
    fun sendsKeepsAndValidatesThePin() {
        KiwiTestServer.routes["/user/install"] = { KiwiTestServer.reply(it, """{"userId":"user-1","appInstallId":"install-1"}""") }
        KiwiTestServer.routes["/authentication/msisdn/send_pincode"] = { KiwiTestServer.reply(it, """{"sendPincodeStatus":"SUCCESS"}""") }
        KiwiTestServer.routes["/authentication/msisdn/validate_pincode"] = { exchange ->
            val request = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            KiwiTestServer.reply(exchange, if (request.contains("\"pincode\":\"4321\"")) """{"status":"SUCCESS"}""" else """{"status":"INVALID_PARAMETERS"}""")
        }
        KiwiTestServer.configureApp()
        val pins = MsisdnPinManagement(RuntimeEnvironment.getApplication())

        assertEquals(SendPincodeStatus.SUCCESS, pins.sendPincode(5511999990000L).get().sendPincodeStatus)
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
            .sendBroadcast(Intent("KIWI_PIN_CODE_RECEIVER").putExtra("KIWI_PIN_CODE", "4321"))
        shadowOf(Looper.getMainLooper()).idle()
        val pincode = pins.retrieveLastReceivedPincode().get()

        assertEquals("4321", pincode)
        assertEquals(ValidatePincodeStatus.VALID_PINCODE, pins.validatePincode(5511999990000L, pincode).get().validatePincodeStatus)
    }
}
