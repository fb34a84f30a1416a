package com.drabeza.learning.core.ui.home.splash

/**
 * The splash presenter calls initialize once the activity is created.
 */
interface LoginView {

    /**
     * Prepare login view for user interaction.
     */
    fun initialize()
}
