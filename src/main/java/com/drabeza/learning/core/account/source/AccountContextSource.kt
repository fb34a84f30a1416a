/*
 * Account data contract: a profile fetch, the local account context as named sections such as
 * learningUserData mapping to string pairs, and an update that returns its response directly.
 */
package com.drabeza.learning.core.account.source

import com.drabeza.kiwi.sdk.api.model.account.AccountProfile
import com.drabeza.kiwi.sdk.api.model.account.UpdateAccountContextResponse

import rx.Observable
import rx.Single

interface AccountContextSource {
    fun fetchAccountProfile(): Single<AccountProfile>
    fun updateKiwiAccount(accountContext: Map<String, Map<String, String>>): UpdateAccountContextResponse
    fun getLocalAccountContext(): Observable<Map<String, Map<String, String>>>
}
