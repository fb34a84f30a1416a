package com.drabeza.learning.core.home.impl

import com.drabeza.kiwi.sdk.api.model.account.AccountProfile
import io.reactivex.functions.Consumer

/**
 * After Kiwi profile fetched, its account id is set on session and some content are updated
 */
internal class ProfileSetupAction(private val presenter: DrawerPresenter) :
    Consumer<AccountProfile> {
    override fun accept(value: AccountProfile?) {
        // If the profile, account info or UUID is null, nothing is saved and the drawer is not
        // rebound.
        value?.accountInfo?.accountUUID?.toString()
            ?.let { kiwiAccountId ->
                presenter.sessionUser.saveKiwiAccountId(kiwiAccountId)
                // The id is saved before binding, so the bindings read the updated session.
                presenter.bindAuthState()
                presenter.bindUserInfo()
            }
    }
}
