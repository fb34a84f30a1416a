package com.drabeza.blockbuilder.rxkiwi

import com.drabeza.blockbuilder.rxkiwi.extensions.toSingle
import com.drabeza.kiwi.sdk.api.KiwiAuthenticationManagement
import com.drabeza.kiwi.sdk.api.model.auth.LogoutResultStatus

import io.reactivex.Single

/** RxJava face of KiwiAuthenticationManagement. With no token stored, the token Single fails. */
class RxKiwiAuthenticationManagement(private val authenticationManagement: KiwiAuthenticationManagement) {

    fun logout(): Single<LogoutResultStatus> {
        return authenticationManagement.logout().toSingle()
    }

    fun retrieveAuthenticationToken(): Single<String> {
        return authenticationManagement.retrieveAuthenticationToken().toSingle()
    }
}
