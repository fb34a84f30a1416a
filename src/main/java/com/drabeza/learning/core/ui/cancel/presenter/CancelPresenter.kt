/*
 * Drives the cancel-subscription screen. When the activity is created it starts two loads, one for
 * the account profile and one for current subscription info, and each load's subscriber writes
 * back into this presenter. The profile result sets accountId. The subscription-info result calls
 * showActivationDates or showRenewDates to push formatted dates to the view. cancelSubscriptions
 * depends on accountId already being set; every started request is added to subscriptions.
 */
package com.drabeza.learning.core.ui.cancel.presenter

import android.os.Bundle
import com.drabeza.learning.core.account.profile.AccountProfileInteractor
import com.drabeza.learning.core.billing.repository.SubscriptionInfo
import com.drabeza.learning.core.billing.usecase.CancelSubscriptionsUseCase
import com.drabeza.learning.core.billing.usecase.FetchSubscriptionInfoUseCase
import com.drabeza.learning.core.presentation.billing.subscriberestore.cancel.CancelSubscriptionSubscriber
import com.drabeza.learning.core.presenter.BasePresenter2
import com.drabeza.learning.core.ui.cancel.view.CancelActions
import com.drabeza.learning.core.ui.cancel.view.CancelView
import java.text.SimpleDateFormat

class CancelPresenter(val view: CancelView,
                      private val cancelAllSubscriptionsInteractor: CancelSubscriptionsUseCase,
                      private val fetchCurrentSubscriptionInfoInteractor: FetchSubscriptionInfoUseCase,
                      private val fetchAccountProfileInteractor: AccountProfileInteractor) : BasePresenter2(), CancelActions {

    /**
     * Written by CancelAccountSubscriber on a successful profile load and read by
     * cancelSubscriptions. It stays null until a usable MSISDN arrives.
     */
    internal var accountId: Long? = null

    override fun cancelSubscriptions() {
        // The view is reset and switched to loading before the id check, so this happens even when
        // no request follows.
        view.clearCancelState()
        view.showLoading()
        // While accountId is null, no cancel request starts and nothing else happens after loading
        // is shown.
        accountId?.let {
            subscriptions.add(cancelAllSubscriptionsInteractor.cancel(it, CancelSubscriptionSubscriber(view, this)))
        }
    }

    companion object {
        /**
         * Two-digit day and month, then a four-digit year, separated by slashes. A new
         * SimpleDateFormat is built on each use.
         */
        private val dateFormat = "dd/MM/yyyy"
    }

    override fun onActivityCreated(state: Bundle?) {
        subscriptions.add(fetchAccountProfileInteractor.loadProfile(CancelAccountSubscriber(this)))
        subscriptions.add(fetchCurrentSubscriptionInfoInteractor.fetchCurrentInfo(CancelSubscriptionInfoSubscriber(this)))
    }

    fun showActivationDates(subscriptionInfo: SubscriptionInfo) {
        renderActivationDates(subscriptionInfo)
    }

    fun showRenewDates(subscriptionInfo: SubscriptionInfo) {
        renderRenewDates(subscriptionInfo)
    }

    private fun renderActivationDates(subscriptionInfo: SubscriptionInfo) {
        // Both dates are required; if either is null the view receives nothing.
        if (subscriptionInfo.activatedAt != null && subscriptionInfo.expiresAt != null) {
            val activationDateDisplay = SimpleDateFormat(dateFormat).format(subscriptionInfo.activatedAt)
            val renewDate = SimpleDateFormat(dateFormat).format(subscriptionInfo.expiresAt)
            // expiresAt is shown as the cancel date here, while renderRenewDates shows it as the
            // renew date.
            view.showActivationAndCancelDates(activationDateDisplay, renewDate)
        }
    }

    private fun renderRenewDates(subscriptionInfo: SubscriptionInfo) {
        // Same formatting and null rule as renderActivationDates; only the view method called
        // differs.
        if (subscriptionInfo.activatedAt != null && subscriptionInfo.expiresAt != null) {
            val activationDateDisplay = SimpleDateFormat(dateFormat).format(subscriptionInfo.activatedAt)
            val renewDate = SimpleDateFormat(dateFormat).format(subscriptionInfo.expiresAt)
            view.showActivationAndRenewDates(activationDateDisplay, renewDate)
        }
    }
}
