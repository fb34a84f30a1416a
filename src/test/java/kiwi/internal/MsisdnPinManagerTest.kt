package kiwi.internal

import android.app.Application
import com.drabeza.kiwi.sdk.KiwiTestServer
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.SendPincodeStatus
import com.drabeza.kiwi.sdk.api.model.auth.msisdn.ValidatePincodeStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The SDK's PIN manager against the stand-in server: the server sends a PIN, and its check is
 * answered SUCCESS with validPincode, which the SDK turns into a valid or a refused PIN.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["kiwiserver"])
class MsisdnPinManagerTest {
    private val msisdn = 5511977776666L

    @Test
    fun aWrongPinIsRefusedAndTheSentOneIsValid() {
        KiwiTestServer.routes.clear()
        KiwiTestServer.configureApp()
        val pins = MsisdnPinManager(RuntimeEnvironment.getApplication())

        assertEquals(SendPincodeStatus.SUCCESS, pins.sendPincode(msisdn).get().sendPincodeStatus)
        val pincode = KiwiTestServer.backend.pincodeFor(msisdn)!!

        val wrong = if (pincode == "0000") "1111" else "0000"
        assertEquals(ValidatePincodeStatus.INVALID_PINCODE, pins.validatePincode(msisdn, wrong).get().validatePincodeStatus)
        assertEquals(ValidatePincodeStatus.VALID_PINCODE, pins.validatePincode(msisdn, pincode).get().validatePincodeStatus)
    }
}
