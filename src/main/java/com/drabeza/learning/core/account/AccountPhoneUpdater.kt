/*
 * Fills in a phone number on the locally stored account context when the context lacks one, then
 * sends that context to the repository. updatePhoneNumber chains two mapping steps.
 * AccountPhoneMapper calls back into applyPhone, and then AccountContextUpdater calls
 * repository.updateKiwiAccount. The work is subscribed on subscribeScheduler, and results reach
 * the observer on observeScheduler.
 */
package com.drabeza.learning.core.account

import com.drabeza.kiwi.sdk.api.KiwiSDK
import com.drabeza.kiwi.sdk.api.model.account.UpdateAccountContextResponse
import com.drabeza.learning.core.account.source.AccountContextSource
import com.drabeza.learning.core.validation.bindPhone

import rx.Observer
import rx.Scheduler
import rx.Subscription

class AccountPhoneUpdater(private val kiwiSDK: KiwiSDK, val repository: AccountContextSource, private val subscribeScheduler: Scheduler, private val observeScheduler: Scheduler) {
    fun updatePhoneNumber(newPhoneNumber: String, subscriber: Observer<UpdateAccountContextResponse>): Subscription {
        // Unsubscribing the returned Subscription stops any further delivery to the subscriber.
        return repository.getLocalAccountContext()
        .map(AccountPhoneMapper(this, newPhoneNumber))
        .map(AccountContextUpdater(this))
        .subscribeOn(subscribeScheduler)
        .observeOn(observeScheduler)
        .subscribe(subscriber)
    }

    companion object {
        @JvmStatic
        fun applyPhone(updater: AccountPhoneUpdater, accountMap: Map<String, Map<String, String>>, phoneNumber: String): Map<String, Map<String, String>> {
            return updater.fillMissingPhone(accountMap, phoneNumber)
        }
    }

    private fun fillMissingPhone(accountMap: Map<String, Map<String, String>>, phoneNumber: String): Map<String, Map<String, String>> {
        // apply hands back the same map it received, not a copy. bindPhone runs only when
        // learningUserData is present and its phone is null, blank or "nullnull"; otherwise the
        // map passes through untouched.
        return accountMap.apply {
            // a phone stored as "nullnull" counts as missing
            if (get("learningUserData") != null && accountMap["learningUserData"]?.get("phone").run { this.isNullOrBlank() || this == "nullnull" } ) {
                bindPhone(phoneNumber, accountMap["learningUserData"] as MutableMap<String, String>?)
            }
        }
    }
}
