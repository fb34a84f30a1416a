/*
 * When a profile loads, saves its account UUID as a string in the session. It then shows either
 * the subscribe or the restore result, chosen by the presenter's mode.
 */
package com.drabeza.learning.core.ui.subscription.presenter

import com.drabeza.kiwi.sdk.api.model.account.AccountProfile
import rx.SingleSubscriber

class AccountProfileSubscriber internal constructor(
        private val presenter: SubscriptionPresenter
) : SingleSubscriber<AccountProfile>() {

    override fun onSuccess(profile: AccountProfile) {
        val kiwiAccountId = profile.accountInfo.accountUUID.toString()
        presenter.sessionUser.saveKiwiAccountId(kiwiAccountId)
        // mode holds whichever button was last clicked while logged out, or SUBSCRIBE if neither
        // was.
        when (presenter.mode) {
            SubscriptionPresenter.SubscribeMode.SUBSCRIBE -> presenter.view.showSubscribeResult()
            SubscriptionPresenter.SubscribeMode.RESTORE -> presenter.view.showRestoreResult()
        }
    }

    override fun onError(error: Throwable) {
    }
    
}
