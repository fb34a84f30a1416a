package com.drabeza.blockbuilder.auth.providers.msisdn

import io.reactivex.subjects.PublishSubject

/**
 * Pincodes read from an SMS by [PincodeSmsBroadcastReceiver], for the pincode screens to confirm.
 */
object PincodeSmsPublishSubjectHolder {

    val pincodeSmsPublishSubject: PublishSubject<String> = PublishSubject.create()
}
