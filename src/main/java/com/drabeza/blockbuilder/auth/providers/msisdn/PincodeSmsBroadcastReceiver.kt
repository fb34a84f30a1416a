package com.drabeza.blockbuilder.auth.providers.msisdn

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Receives the SMS that SmsRetriever was started for and hands the pincode in it to
 * [PincodeSmsPublishSubjectHolder]. A timeout or a message without digits is ignored, so the user
 * types the pincode instead.
 */
class PincodeSmsBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val status = intent.extras?.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
        if (status.statusCode != CommonStatusCodes.SUCCESS) return

        val message = intent.extras?.getString(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return
        PINCODE_REGEX.find(message)?.let {
            PincodeSmsPublishSubjectHolder.pincodeSmsPublishSubject.onNext(it.value)
        }
    }

    private companion object {
        /** The first run of at least four digits in the message. */
        val PINCODE_REGEX = Regex("\\d{4,}")
    }
}
