/*
 * Handles a login click on the home screen: it asks the activity's presenter to close the drawer,
 * then sends a home/login analytics event.
 */
package com.drabeza.learning.core.presentation.showcase.base.view

import android.view.View
import com.drabeza.learning.core.analytics.events.ScreenButtonEvent

internal class LoginClickListener(private val activity: HomeActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.mPresenter.closeDrawer()
        ScreenButtonEvent("home", "login").sendEvent()
    }
}
