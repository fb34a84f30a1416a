/*
 * Presenter for the splash screen: once the activity is created it runs the base class handling,
 * then asks its LoginView to prepare itself for interaction.
 */
package com.drabeza.learning.core.ui.home.splash.presenter

import android.os.Bundle
import com.drabeza.learning.core.presenter.BasePresenter2
import com.drabeza.learning.core.ui.home.splash.LoginView
import com.drabeza.learning.core.ui.home.splash.SplashPresenterContract

class SplashPresenter(private val view: LoginView) : BasePresenter2(), SplashPresenterContract {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view.initialize()
    }
}
