/*
 * Creates user accounts through the SDK, either by email and password or by Facebook token. Both
 * public methods return deferred Observables. On subscription, each calls the shared private
 * helper, which blocks on the SDK future and returns its sign-up status.
 */
package com.drabeza.learning.core.data.signup.repository

import com.drabeza.kiwi.sdk.api.KiwiSDK
import com.drabeza.kiwi.sdk.api.model.auth.SignUpResultStatus
import com.drabeza.learning.core.session.model.SessionInfo
import com.drabeza.learning.core.session.model.SessionMarker
import rx.Observable

class SignUpDataRepository(val kiwiSDK: KiwiSDK) : SessionMarker {

    val TAG: String = SignUpDataRepository::class.java.simpleName
    companion object {
        const val SHARED_SETTINGS_USER_DATA_NAMESPACE = "learningUserData"
    }
    object SharedSettingsKey {
        const val NAME = "name"
        const val EMAIL = "email"
        const val PHONE = "phone"
        const val EMPTY_PHONE = "nullnull"
    }

    fun createAccountWithEmailAndPassword(account: SessionInfo): Observable<SignUpResultStatus> {
        return Observable.fromCallable {
            createUserAccount(account, false)
        }
    }

    fun createAccountWithFacebookUserToken(account: SessionInfo): Observable<SignUpResultStatus> {
        return Observable.fromCallable {
            createUserAccount(account, true)
        }
    }

    /**
     * Facebook sign-up requires sessionToken, and the other path requires sessionEmail and
     * sessionPass. A null required field throws NullPointerException through !!, which
     * fromCallable delivers to the subscriber as an error.
     */
    private fun createUserAccount(session: SessionInfo, isFacebookUser: Boolean): SignUpResultStatus {

        val signUpResultFuture = if (isFacebookUser){
            kiwiSDK.auth().signUpWithFacebookToken(session.sessionToken!!)
        } else {
            kiwiSDK.auth().signUpWithEmailAndPassword(session.sessionEmail!!, session.sessionPass!!)
        }
        return signUpResultFuture.get().signUpResultStatus
    }
}
