/*
 * Extends the action-bar drawer toggle so that, after the base class handles a drawer opening or
 * closing, the home activity's presenter is told too. The toggle keeps no state of its own, and it
 * reaches the presenter through the activity's mPresenter at event time.
 */
package com.drabeza.learning.core.presentation.showcase.base.view

import android.app.Activity
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout

/**
 * The activity arrives twice: drawerActivity goes only to the base toggle, while activity gives
 * access to the presenter.
 */
class HomeDrawerToggle(
    private val activity: HomeActivity,
    drawerActivity: Activity,
    drawerLayout: DrawerLayout,
    toolbar: Toolbar,
    openDrawerContentDescRes: Int,
    closeDrawerContentDescRes: Int
) : ActionBarDrawerToggle(
    drawerActivity, drawerLayout, toolbar,
    openDrawerContentDescRes, closeDrawerContentDescRes
) {

    override fun onDrawerOpened(drawerView: View) {
        // Base handling runs first, so the toggle's own state is updated before the presenter
        // reacts.
        super.onDrawerOpened(drawerView)
        activity.mPresenter.onDrawerOpened()
    }

    override fun onDrawerClosed(drawerView: View) {
        super.onDrawerClosed(drawerView)
        activity.mPresenter.onDrawerClosed()
    }
}
