package com.drabeza.learning.core.ui.home.dashboard

import com.drabeza.learning.core.view.Presenter

/**
 * Dashboard presenter contract.
 */
interface DashboardPresenterContract : Presenter {

    /**
     * Callback fired on courses listing option click.
     */
    fun onCoursesClicked()

    /**
     * Callback fired on subscription information request.
     */
    fun onSubscriptionCheck()

    /**
     * Callback fired on profile option click.
     */
    fun onProfileClicked()

    fun onCancelAccountClicked()

    fun onConnectWithFacebookClicked()

    fun onFeedbackClicked()

    fun onLoginClicked()
    /**
     * Callback fired when activity is on started state.
     */

    fun onStart2()

    /**
     * Callback fired when activity is on stopped state.
     */

    fun onStop3()

    /**
     * Callback fired when activity is on destroyed state.
     */


    fun onDestroy2()

    /**
     * Callback fired when activity is on paused state.
     */

    fun onPause3()
}
