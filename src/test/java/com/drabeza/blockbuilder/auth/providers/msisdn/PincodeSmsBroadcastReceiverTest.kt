package com.drabeza.blockbuilder.auth.providers.msisdn

import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PincodeSmsBroadcastReceiverTest {

    @Test
    fun pincodeOfARetrievedSmsReachesThePincodeScreens() {
        val received = PincodeSmsPublishSubjectHolder.pincodeSmsPublishSubject.test()
        val extras = Bundle().apply {
            putParcelable(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            putString(SmsRetriever.EXTRA_SMS_MESSAGE, "Your code is 4821")
        }

        PincodeSmsBroadcastReceiver().onReceive(
            RuntimeEnvironment.getApplication(),
            Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(extras)
        )

        received.assertValue("4821")
    }
}
