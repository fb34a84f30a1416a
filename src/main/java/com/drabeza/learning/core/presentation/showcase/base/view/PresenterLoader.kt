/*
 * Returns whatever the activity's createHomePresenter produces, on each invocation.
 */
package com.drabeza.learning.core.presentation.showcase.base.view

import com.drabeza.learning.core.home.DrawerView

internal class PresenterLoader(private val activity: HomeActivity) : () -> DrawerView {

    override fun invoke(): DrawerView = activity.createHomePresenter()
}
