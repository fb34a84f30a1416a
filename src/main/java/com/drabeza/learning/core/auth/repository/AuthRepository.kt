/*
 * Declares the sign-out call whose statuses the logout interactor delivers.
 */
package com.drabeza.learning.core.auth.repository

import com.drabeza.kiwi.sdk.api.model.auth.LogoutResultStatus
import rx.Observable

interface AuthRepository {

    fun signOut(): Observable<LogoutResultStatus>

}
