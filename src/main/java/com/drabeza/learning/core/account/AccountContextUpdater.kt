/*
 * Rx mapping step that sends an account context map, which already carries the phone, to the
 * repository's updateKiwiAccount and emits the response it returns.
 */
package com.drabeza.learning.core.account

import com.drabeza.kiwi.sdk.api.model.account.UpdateAccountContextResponse

import rx.functions.Func1

internal class AccountContextUpdater(private val updater: AccountPhoneUpdater) : Func1<Map<String, Map<String, String>>, UpdateAccountContextResponse> {
    override fun call(contextWithPhone: Map<String, Map<String, String>>): UpdateAccountContextResponse {
        return updater.repository.updateKiwiAccount(contextWithPhone)
    }
}
