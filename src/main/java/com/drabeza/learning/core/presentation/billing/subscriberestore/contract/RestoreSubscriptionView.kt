/*
 * Declares the callbacks a screen implements so that a presenter can run the phone-based subscribe
 * and restore flow. The presenter in this package fills the DDD and phone fields, reports errors
 * for each field, toggles the loading, content and dialog states, and closes the screen.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore.contract

import com.drabeza.learning.core.presentation.billing.subscriberestore.activation.ActivationView

interface RestoreSubscriptionView : ActivationView {
    fun setDdd(ddd: String)

    fun setPhoneNumber(phoneNumber: String)

    /**
     * SubscribeRestorePresenterImpl.checkDdd passes this as the action for a valid DDD.
     */
    fun requestPinCode()

    fun displayInvalidPincodeError()

    fun displayGeneralError()

    /**
     * SubscribeRestorePresenterImpl.checkPhoneNumber passes this as the action for a valid phone
     * number.
     */
    fun showPhoneConfirmation()

    fun showPincodeInput()

    /**
     * Receives the error id for the phone field, while DDD errors go to showErrorCode instead.
     */
    fun showStatusError(message: Int)

    fun showErrorCode(code: Int)

    fun showPlans()

    fun showSubscriptionPrice(priceUnit: Long)

    fun prepareSubscribe()

    fun prepareRestore()

    fun hideDialog()

    fun showSelectedPlan(idActive: Long, skuId: String)

    fun onPhoneSaved()

    fun showSubscribed()

    fun showPlanChangeOptions(planExist: Long, idSku: String,
                              skuInSharedPreference:String,
                              skusToCancel:List<String>)

    fun showNotSubscribed()

    fun onRestoreDeclined()

    fun close()

    fun showSubscriptionOptions()

    fun initialize()

    /** Sets the loading view visible */
    fun showLoading()

    /** Hides the loading view */
    fun hideLoading()

    fun showRetry()

    /** Hides the content view*/
    fun hideContent()

    /** Sets the content view visible */
    fun showContent()
}
