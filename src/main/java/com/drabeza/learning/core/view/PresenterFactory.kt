package com.drabeza.learning.core.view

import b.k.a.k_2

interface PresenterFactory<out Presenter : com.drabeza.learning.core.view.Presenter> {
    /**
     * The base fragments call this on every onActivityCreated and replace their earlier presenter.
     */
    fun createPresenter(activity : k_2) : Presenter
}
