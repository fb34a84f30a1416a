/*
 * Checks whether a Facebook user id already has a login by wrapping a KiwiSDK credential lookup in
 * an Observable that runs only when subscribed.
 */
package com.drabeza.learning.core.data.facebooklogin.repository

import android.util.Log
import com.drabeza.kiwi.sdk.api.KiwiSDK
import com.drabeza.kiwi.sdk.api.model.auth.CheckCredentialExistsStatus
import com.drabeza.learning.core.user.marker.LoggedUserMarker
import com.drabeza.learning.core.user.model.LoggedUser
import com.drabeza.learning.core.input.TAG
import rx.Observable

class FacebookLoginDataRepository
constructor(val kiwiSDK: KiwiSDK) : LoggedUserMarker {

    override fun verifyUserLoginExists(loggedUser: LoggedUser): Observable<CheckCredentialExistsStatus> =
            Observable.fromCallable {
                Log.e(TAG, "Verifying user login existence on repository")
                // Anything get() throws goes to subscribers as onError instead of being thrown to
                // the caller.
                return@fromCallable kiwiSDK.auth().checkFacebookIdExists(loggedUser.facebookUserId).get()
            }
}
