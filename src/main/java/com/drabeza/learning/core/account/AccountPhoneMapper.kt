/*
 * Rx mapping step that passes each emitted account context map to AccountPhoneUpdater.applyPhone,
 * with the phone number fixed at construction, and emits the map that comes back.
 */
package com.drabeza.learning.core.account

import rx.functions.Func1

internal class AccountPhoneMapper(private val updater: AccountPhoneUpdater, private val phoneNumber: String) : Func1<Map<String, Map<String, String>>, Map<String, Map<String, String>>> {

    override fun call(account: Map<String, Map<String, String>>) = account.let { injectPhone(it) }

    private fun injectPhone(accountMap: Map<String, Map<String, String>>): Map<String, Map<String, String>> {
        return AccountPhoneUpdater.applyPhone(updater, accountMap, phoneNumber)
    }
}
