/*
 * Adapts the Kiwi SDK account API to AccountContextSource. The callback-based profile fetch is
 * wrapped in an Rx Single, and the local account context is exposed as an Observable. The context
 * update returns the result of calling get() on what the SDK's update call returns.
 */
package com.drabeza.learning.core.data.updatephone.repository

import com.drabeza.kiwi.sdk.api.KiwiSDK
import com.drabeza.kiwi.sdk.api.model.account.AccountProfile
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountProfileListener
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountResponse
import com.drabeza.kiwi.sdk.api.model.account.UpdateAccountContextResponse
import com.drabeza.learning.core.account.source.AccountContextSource
import rx.Observable
import rx.Single

internal class PhoneKiwiAccountRepository(val kiwiSDK: KiwiSDK) : AccountContextSource {
    override fun fetchAccountProfile(): Single<AccountProfile> {
        // Single.create lets the listener callbacks settle the Single, so whichever of onError or
        // onSuccess fires first decides its result.
        return Single.create { emitter ->
            kiwiSDK.account().fetchAccountProfile(object : FetchAccountProfileListener {
                override fun onError(response: FetchAccountResponse?) {
                    // A null response still produces an error, and the message then shows null as
                    // the status.
                    emitter.onError(Exception("Error on fetch Kiwi account profile: ${response?.fetchAccountStatus}"))
                }

                override fun onSuccess(profile: AccountProfile) {
                    emitter.onSuccess(profile)
                }

            })
        }
    }

    override fun getLocalAccountContext(): Observable<Map<String, Map<String, String>>> {
        return Observable.from(kiwiSDK.account().retrieveLocalAccountContext())
    }

    override fun updateKiwiAccount(accountContext: Map<String, Map<String, String>>): UpdateAccountContextResponse {
        return kiwiSDK.account().updateAccountContext(accountContext).get()
    }

}
