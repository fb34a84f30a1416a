/*
 * View contract for the subscribe/restore screen. It extends the store package's view and
 * ActivationView, and adds mode display, purchase, closing and phone-error callbacks.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.screen

import com.drabeza.learning.core.presentation.billing.subscriberestore.activation.ActivationView

interface SubscribeRestoreView : com.drabeza.learning.core.presentation.billing.subscriberestore.store.SubscribeRestoreView, ActivationView {

    fun closeScreen()

    fun showPurchase(sku: String)

    fun initialize()

    fun showRestoreMode()

    fun showSubscribeMode()

    fun showEmptyPhoneError()

    fun showInvalidPhone()
}
