package com.drabeza.blockbuilder.auth.flow.chooseAuthOption.view

/**
 * The view layer of [ChooseAuthOptionPresenter]: allows the presenter to update the interface
 * however it desires.
 */
interface ChooseAuthOptionView {
    /** Display the 'Sign in with Facebook' button. */
    fun displayFacebookButton()

    /** Display the 'Sign in with MSISDN/PIN' button. */
    fun displayMsisdnPinButton()

    /** Display a message telling the user he has to accept the terms of use. */
    fun displayShouldAcceptTermsOfUse()

    /** Hide the progress bar indicating that the screen is loading and display the screen. */
    fun hideLoading()

    /** Initialize the listeners of all the interactive elements of the screen. */
    fun initializeListeners()

    /** Navigate to the screen where the user can sign in with his/her Facebook account. */
    fun navigateToFacebookAuthScreen()

    /** Navigate to the screen where the user can sign in with his/her MSISDN and PIN code. */
    fun navigateToPhoneAuthScreen()

    /** Hide the screen and display a progress bar indicating that the screen is loading. */
    fun showLoading()
}
