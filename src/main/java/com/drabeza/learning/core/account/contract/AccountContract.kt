package com.drabeza.learning.core.account.contract

import com.drabeza.kiwi.sdk.api.model.auth.SignInResultStatus
import com.drabeza.kiwi.sdk.api.model.user.UserProfile
import rx.Observable

/**
 * Signs in to the Kiwi account and keeps the session locally, optionally saving the user's full
 * name on the content server.
 */
interface AccountContract {
    fun signInWithEmailAndPassword(account: AccountDetails, shouldSaveUserNameOnServer: Boolean, userProfile: UserProfile?): Observable<SignInResultStatus>
    fun signInWithFacebook(account: AccountDetails, shouldSaveUserNameOnServer: Boolean, userProfile: UserProfile?): Observable<SignInResultStatus>
}
