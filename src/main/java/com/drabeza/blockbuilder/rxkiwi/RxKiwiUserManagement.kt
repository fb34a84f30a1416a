/*
 * Exposes Kiwi user-management calls as RxJava Singles. The remote shared-settings fetch reports
 * through a callback, so Single.create bridges it with a listener. The local lookups return
 * futures and go through toSingle. The user ID and the install ID are both taken from the same
 * local UserInfo lookup.
 */
package com.drabeza.blockbuilder.rxkiwi

import com.drabeza.blockbuilder.rxkiwi.extensions.toSingle
import com.drabeza.kiwi.sdk.api.KiwiUserManagement
import com.drabeza.kiwi.sdk.api.model.SharedSettings
import com.drabeza.kiwi.sdk.api.model.UserInfo

import io.reactivex.Single

class RxKiwiUserManagement(private val userManagement: KiwiUserManagement) {

    /**
     * The Single is cold, so every subscription starts a new SDK fetch.
     */
    fun fetchSharedSettings(namespace: String): Single<SharedSettings> {
        return Single.create { emitter ->
            userManagement.fetchSharedSettings(namespace, RxKiwiUserManagementFetchSharedSettingsListener(emitter))
        }
    }

    fun retrieveLocalAppInstallid(): Single<String> {
        return retrieveLocalInformation().map { it.appInstallId }
    }

    fun retrieveLocalInformation(): Single<UserInfo> {
        return userManagement.retrieveLocalInformation().toSingle()
    }

    fun retrieveLocalSharedSettings(namespace: String): Single<SharedSettings> {
        return userManagement.retrieveLocalSharedSettings(namespace).toSingle()
    }

    fun retrieveLocalUserId(): Single<String> {
        return retrieveLocalInformation().map { it.userId }
    }
}
