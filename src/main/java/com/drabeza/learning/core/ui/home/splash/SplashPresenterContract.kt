/*
 * Declares the splash presenter contract with nothing beyond the base Presenter.
 */
package com.drabeza.learning.core.ui.home.splash

import com.drabeza.learning.core.view.Presenter

interface SplashPresenterContract : Presenter
