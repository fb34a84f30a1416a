/*
 * Lets the home screen reload the showcase or report its failure.
 */
package com.drabeza.learning.core.home

import com.drabeza.learning.core.view.Presenter

/**
 * Presenter of [HomeView].
 */
interface ShowcaseView : Presenter {
    fun refreshShowcase()
    fun onShowcaseError()
}
