/*
 * Declares the drawer presenter's operations: authentication checks, profile and subscription
 * loading, drawer open and close tracking, item selection, navigation and sign-out.
 */
package com.drabeza.learning.core.home

import com.drabeza.learning.core.home.drawer.DrawerItem
import com.drabeza.learning.core.view.Presenter

/**
 * Contract of [DrawerPresenter] for the Drawer flow.
 */
interface DrawerView : Presenter {

    fun onUserInfoChanged()

    fun checkAuthentication()

    /**
     * pushHome decides whether an inactive subscription sends the user to the home screen.
     */
    fun checkAnySubscription(pushHome: Boolean)

    fun loadAccountProfile(refresh: Boolean)

    fun openDrawer()

    fun closeDrawer()

    fun clearSubscriptions()

    fun onDrawerClosed()

    fun onDrawerOpened()

    fun openHome()

    fun openCourse(courseId: String)

    fun onUserRefresh()

    fun onSubscriptionStatus(value: Boolean?)

    fun showSubscribedState()

    fun onDrawerItemClicked(itemType: DrawerItem.DrawerItemType)

    fun signOut()
}
