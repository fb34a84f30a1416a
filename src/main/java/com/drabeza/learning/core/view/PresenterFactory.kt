/*
 * Lets a fragment build its presenter from the host activity.
 */
package com.drabeza.learning.core.view

import androidx.fragment.app.FragmentActivity

interface PresenterFactory<out Presenter : com.drabeza.learning.core.view.Presenter> {
    fun createPresenter(activity : FragmentActivity) : Presenter
}
