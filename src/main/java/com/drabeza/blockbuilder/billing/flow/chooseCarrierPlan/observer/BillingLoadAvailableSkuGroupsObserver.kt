/*
 * Turns the result of loading SKU groups into one of three listener callbacks: a failure goes to
 * the error callback, an empty list to the no-groups callback, and a non-empty list is passed on
 * as loaded. The pending disposables container is handed to the base observer.
 */
package com.drabeza.blockbuilder.billing.flow.chooseCarrierPlan.observer

import com.drabeza.blockbuilder.billing.configuration.BillingConfigurationSkuGroup
import com.drabeza.blockbuilder.core.base.BaseSingleObserver
import io.reactivex.disposables.CompositeDisposable

class BillingLoadAvailableSkuGroupsObserver(
        pendingDisposables: CompositeDisposable,
        private val listener: BillingLoadAvailableSkuGroupsListener
) : BaseSingleObserver<List<BillingConfigurationSkuGroup>>(pendingDisposables) {

    override fun onError(e: Throwable) {
        listener.onLoadAvailableSkuGroupsError(e)
    }

    override fun onSuccess(item: List<BillingConfigurationSkuGroup>) {
        // An empty list is reported on its own, so this observer never passes an empty list to
        // onSkuGroupsLoaded.
        if (item.isEmpty()) {
            listener.onNoSkuGroupsAvailable()
        } else {
            listener.onSkuGroupsLoaded(item)
        }
    }

    interface BillingLoadAvailableSkuGroupsListener {
        fun onLoadAvailableSkuGroupsError(e: Throwable)
        fun onNoSkuGroupsAvailable()
        fun onSkuGroupsLoaded(skuGroups: List<BillingConfigurationSkuGroup>)
    }
}
