package com.drabeza.learning.core.ui.home.dashboard

/**
 * Dashboard view contract.
 */
interface DashboardView {

    /**
     * Prepare dashboard view for user interaction.
     */
    fun initialize()

    /**
     * Update the subscription status to a active one.
     */
    fun showSubscriptionActive()

    /**
     * Update the subscription status to a inactive one.
     */
    fun showSubscriptionInactive()

    /**
     * Hide the subscription information.
     */
    fun hideSubscriptionInfo()

    /**
     * Show the subscription information status.
     */
    fun showSubscriptionInfo()

    /**
     * Route navigation to the courses screen.
     *
     */
    fun openCourses()

    /**
     * Route navigation to the profile screen.
     *
     */
    fun openProfile()

    /**
     * Prepare session interface for usage.
     */
    fun showUsername()

    /**
     * The presenter calls setUsername, showFullName and showUsername together, and only for a
     * logged user with a non-blank name.
     */
    fun setUsername(username: String)

    fun showFullName(fullName: String?)

    fun showLoggedInActions()
    fun showLoginButton()
    fun hideLoggedInActions()
    /**
     * Called from onDestroy2; unregisterReceivers is called from onPause3.
     */
    fun releaseResources()
     fun showSubscriptionPrompt()
    fun unregisterReceivers()

    fun openAuthFlow()

    fun openFeedback()
}
