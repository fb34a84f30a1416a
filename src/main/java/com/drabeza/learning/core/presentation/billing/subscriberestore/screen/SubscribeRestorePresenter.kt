/*
 * Presenter contract for the subscribe/restore screen. It joins the base Presenter with the store
 * package's presenter of the same name and adds actions for mode setup, SKU choice, phone entry,
 * restore, cancel and MSISDN loading.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.screen

import com.drabeza.learning.core.view.Presenter

interface SubscribeRestorePresenter :
        Presenter,
        com.drabeza.learning.core.presentation.billing.subscriberestore.store.SubscribeRestorePresenter {

    fun setSubscribeMode(subscribe: Boolean?)

    fun onSkuSelected(sku: String)

    fun onPhoneNumberEntered(phoneNumberWithDdd: String)

    fun onRestoreClicked()

    fun onCancelClicked()

    fun loadMsisdn()
}
