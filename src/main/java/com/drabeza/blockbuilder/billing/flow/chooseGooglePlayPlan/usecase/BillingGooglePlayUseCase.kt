/*
 * Starts a subscription purchase for a plan index and returns the purchase response as a Single.
 * If Google Play billing is not yet initialized, it first runs initiateGooglePlay and starts the
 * purchase only after that emits, ignoring the emitted value. An error from initialization ends
 * the chain without reaching the purchase.
 */
package com.drabeza.blockbuilder.billing.flow.chooseGooglePlayPlan.usecase

import android.app.Activity
import com.drabeza.blockbuilder.billing.BillingModule
import io.reactivex.Single

class BillingGooglePlayUseCase(
    private val googlePlayBillingManagement: BillingModule.GooglePlayBillingManagement
) {
    fun launchSubscriptionPurchaseFlow(activity: Activity, planIndex: Int): Single<BillingModule.GooglePlayBillingManagement.GooglePlaySubscriptionResponse> {
        return if (googlePlayBillingManagement.isGooglePlayInitialized)
            googlePlayBillingManagement.launchSubscriptionPurchaseFlow(activity = activity, planIndex = planIndex)
        else
            googlePlayBillingManagement.initiateGooglePlay(activity).flatMap {
                googlePlayBillingManagement.launchSubscriptionPurchaseFlow(activity = activity, planIndex = planIndex)
            }
    }
}
