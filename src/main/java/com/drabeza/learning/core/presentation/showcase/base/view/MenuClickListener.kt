/*
 * Handles a menu login click. It logs a menu/login button event, closes every drawer on the layout
 * directly, and then tells the presenter.
 */
package com.drabeza.learning.core.presentation.showcase.base.view

import android.view.View
import com.drabeza.learning.core.analytics.events.ScreenButtonEvent

internal class MenuClickListener(private val activity: HomeActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        ScreenButtonEvent("menu", "login").sendEvent()
        activity.mDrawerLayout.closeDrawers()
        activity.mPresenter.closeDrawer()
    }
}
