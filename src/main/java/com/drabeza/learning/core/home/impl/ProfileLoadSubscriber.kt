package com.drabeza.learning.core.home.impl

import com.drabeza.kiwi.sdk.api.model.account.AccountProfile
import rx.SingleSubscriber

/**
 * [onSuccess] saves the account id, shows some drawer items, including account info header,
 * and checks if user has active subscription
 */
internal class ProfileLoadSubscriber(
    private val presenter: DrawerPresenter,
    private val isRefresh: Boolean
) : SingleSubscriber<AccountProfile>() {
    override fun onSuccess(profile: AccountProfile) {
        // The account id is stored in string form before the view is bound.
        val kiwiAccountId = profile.accountInfo.accountUUID.toString()
        presenter.sessionUser.saveKiwiAccountId(kiwiAccountId)
        presenter.view.showProfileActions()
        presenter.view.showSignOutAction()
        presenter.view.showAccountActions()
        presenter.view.hideLoading()
        presenter.bindUserInfo()
        // isRefresh is passed on as pushHome, so on a refresh home is shown when no subscription
        // is active.
        presenter.checkAnySubscription(isRefresh)
    }

    override fun onError(error: Throwable?) {
        //no-ops.
    }
}
