/*
 * Reads the phone number stored in the Kiwi SDK's local account context and checks phone strings
 * for format. fetchMsisdn runs the lookup on a new thread and delivers the "phone" value from the
 * "learningUserData" map to the success callback on the main thread. On failure it logs and calls
 * the error callback instead.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.screen.presenter

import android.util.Log
import com.drabeza.kiwi.sdk.api.KiwiSDK
import com.drabeza.learning.core.input.TAG
import com.drabeza.learning.core.validation.FieldPatterns
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

class MsisdnFetcher(private val kiwiSdk: KiwiSDK) {

    fun fetchMsisdn(onSuccessAction: (phone: String) -> Unit, onErrorAction: () -> Unit) {
        Observable.from(kiwiSdk.account().retrieveLocalAccountContext())
                .map(LearningUserDataMapper)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Action1<Map<String, String>?> { onSuccessAction(it?.get("phone") ?: "") },
                        Action1<Throwable> {
                            Log.e(TAG, "Error fetching msisdn saved on kiwi")
                            onErrorAction()
                        }
                )
    }

    /**
     * The first two characters must match twoDigitPattern, and the following characters are then
     * checked against phonePattern. A string shorter than two characters makes substring throw,
     * and the catch turns that into false.
     */
    fun isValidMsisdn(msisdn: String) = try {
        val ddd = msisdn.substring(0, 2)
        if (FieldPatterns.twoDigitPattern.matches(ddd)) {
            val number = msisdn.substring(2, msisdn.lastIndex)
            FieldPatterns.phonePattern.matches(number)
        } else false
    } catch (ex: Exception) {
        false
    }

    fun isNotBlank(msisdn: String) =
            msisdn.isNotBlank()
}
