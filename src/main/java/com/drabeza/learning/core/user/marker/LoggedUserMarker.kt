/*
 * Contract for checking whether a logged user's login exists, reported as a
 * CheckCredentialExistsStatus stream.
 */
package com.drabeza.learning.core.user.marker

import com.drabeza.kiwi.sdk.api.model.auth.CheckCredentialExistsStatus
import com.drabeza.learning.core.user.model.LoggedUser
import rx.Observable

interface LoggedUserMarker {

    fun verifyUserLoginExists(loggedUser: LoggedUser): Observable<CheckCredentialExistsStatus>
}
