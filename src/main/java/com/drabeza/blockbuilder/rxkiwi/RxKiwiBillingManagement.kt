package com.drabeza.blockbuilder.rxkiwi

import com.drabeza.kiwi.sdk.api.KiwiBillingManagement
import com.drabeza.kiwi.sdk.api.model.FetchSubscriptionsListener
import com.drabeza.kiwi.sdk.api.model.Subscription
import com.drabeza.kiwi.sdk.api.model.UnregisteredSubscription

import io.reactivex.Single

/** RxJava face of KiwiBillingManagement. */
class RxKiwiBillingManagement(private val billingManagement: KiwiBillingManagement) {

    val localSubscriptions: Set<Subscription>
        get() = billingManagement.localSubscriptions

    val unregisteredSubscriptions: Set<UnregisteredSubscription>
        get() = billingManagement.unregisteredSubscriptions

    fun fetchSubscriptions(): Single<Set<Subscription>> {
        return Single.create { emitter ->
            billingManagement.fetchSubscriptions(object : FetchSubscriptionsListener {
                override fun onSuccess(subscriptions: Set<Subscription>) {
                    emitter.onSuccess(subscriptions)
                }

                override fun onError() {
                    emitter.onError(IllegalStateException("Subscriptions could not be fetched"))
                }
            })
        }
    }
}
