package com.drabeza.learning.core.home

import com.drabeza.learning.core.common.callback.Callback
import com.drabeza.learning.core.home.drawer.DrawerItem

/**
 * The drawer host the drawer presenter drives. It is also the callback run after sign-out.
 */
interface DrawerUi : Callback {
    fun showUserInfo(initials: String, name: String)
    fun hideUserInfo()
    fun showLoggedIn()
    fun showLogin()
    fun showProfileActions()
    fun hideProfileActions()
    fun showSignOutAction()
    fun hideSignOutAction()
    fun showAccountActions()
    fun hideLoading()
    fun getAppsFlyerId(): String
    fun stopRefreshing()
    fun openDrawerLayout()
    fun closeDrawer()
    fun showSubscribedState()
    fun hideActiveSubscription()
    fun markItemSelected(itemType: DrawerItem.DrawerItemType)
    fun showSelectedItem(titleId: Int, iconId: Int)
    fun showHome()
    fun showLoginHome()
    fun openCourseScreen(courseId: String)
}
