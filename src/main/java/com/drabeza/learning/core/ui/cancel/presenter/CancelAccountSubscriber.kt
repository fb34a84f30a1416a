/*
 * Takes the loaded account profile and stores a numeric account id on the cancel presenter. The
 * presenter's cancelSubscriptions needs that id before it can start a cancel request.
 */
package com.drabeza.learning.core.ui.cancel.presenter

import com.drabeza.kiwi.sdk.api.model.account.AccountProfile
import com.drabeza.learning.core.input.getMsisdn
import rx.SingleSubscriber

class CancelAccountSubscriber internal constructor(private val presenter: CancelPresenter) : SingleSubscriber<AccountProfile>() {

    override fun onSuccess(accountProfile: AccountProfile) {
        // The account id is the MSISDN of the first credential
        presenter.accountId = accountProfile.credentialsInfo?.let { credentialsInfo ->
            credentialsInfo.firstOrNull()?.let {
                val msisdn = it.getMsisdn()
                msisdn?.toLong()
            }
        }
    }

    override fun onError(error: Throwable) {
    }
}
