package com.drabeza.blockbuilder.rxkiwi

import com.drabeza.blockbuilder.rxkiwi.errors.FailedToRetrieveAccountProfile
import com.drabeza.blockbuilder.rxkiwi.extensions.toSingle
import com.drabeza.kiwi.sdk.api.KiwiAccountManagement
import com.drabeza.kiwi.sdk.api.model.AuthenticationPlatform
import com.drabeza.kiwi.sdk.api.model.Subscription
import com.drabeza.kiwi.sdk.api.model.account.AccountCredentialInfo
import com.drabeza.kiwi.sdk.api.model.account.AccountProfile
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountProfileListener
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountResponse
import com.drabeza.kiwi.sdk.api.model.account.FetchAccountSubscriptionsListener
import com.drabeza.kiwi.sdk.api.model.account.LinkSubscriptionWithAccountResponse
import com.drabeza.kiwi.sdk.api.model.account.UpdateAccountContextResultStatus

import io.reactivex.Completable
import io.reactivex.Single

/**
 * RxJava face of KiwiAccountManagement. Local lookups with nothing stored fail (a Single cannot
 * carry null), which callers treat as "not signed in".
 */
class RxKiwiAccountManagement(private val accountManagement: KiwiAccountManagement) {

    fun fetchAccountProfile(): Single<AccountProfile> {
        return Single.create { emitter ->
            accountManagement.fetchAccountProfile(object : FetchAccountProfileListener {
                override fun onSuccess(result: AccountProfile) {
                    emitter.onSuccess(result)
                }

                override fun onError(response: FetchAccountResponse?) {
                    emitter.onError(FailedToRetrieveAccountProfile())
                }
            })
        }
    }

    fun fetchAccountSubscriptions(): Single<Set<Subscription>> {
        return Single.create { emitter ->
            accountManagement.fetchAccountSubscriptions(object : FetchAccountSubscriptionsListener {
                override fun onSuccess(result: Set<Subscription>?) {
                    emitter.onSuccess(result ?: emptySet())
                }

                override fun onError(response: FetchAccountResponse?) {
                    emitter.onError(FailedToRetrieveAccountProfile())
                }
            })
        }
    }

    fun retrieveLocalAccountProfile(): Single<AccountProfile> {
        return accountManagement.retrieveLocalAccountProfile().toSingle()
    }

    fun retrieveLocalAccountCredentialsInfo(): Single<Set<AccountCredentialInfo>> {
        return accountManagement.retrieveLocalAccountCredentialsInfo().toSingle()
    }

    fun retrieveLocalAccountSubscriptions(): Single<Set<Subscription>> {
        return accountManagement.retrieveLocalAccountSubscriptions().toSingle()
    }

    fun retrieveLocalAccountUuid(): Single<String> {
        return retrieveLocalAccountProfile().map { it.accountInfo.accountUUID.toString() }
    }

    fun retrievePlatformSignedIn(): Single<AuthenticationPlatform> {
        return accountManagement.retrievePlatformSignedIn().toSingle()
    }

    fun linkSubscriptionWithAccount(subscriptionId: Long?): Single<LinkSubscriptionWithAccountResponse> {
        return accountManagement.linkSubscriptionWithAccount(subscriptionId).toSingle()
    }

    fun updateAccountContext(context: Map<String, Map<String, String>>): Completable {
        return accountManagement.updateAccountContext(context).toSingle()
            .flatMapCompletable {
                if (it.updateAccountContextResultStatus == UpdateAccountContextResultStatus.SUCCESS) {
                    Completable.complete()
                } else {
                    Completable.error(IllegalStateException("Account context not updated: ${it.updateAccountContextResultStatus}"))
                }
            }
    }
}
