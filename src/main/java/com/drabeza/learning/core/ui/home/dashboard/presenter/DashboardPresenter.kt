/*
 * Drives the dashboard view from session, billing and account state. When the activity is created
 * it initializes the view, shows subscription status and the username, then shows either the
 * signed-in actions or the login button. Click callbacks only route to view navigation, and
 * onResume refreshes subscription status and username. After a successful sign-in result it loads
 * the account profile, stores its account id in the session and shows the signed-in actions.
 */
package com.drabeza.learning.core.ui.home.dashboard.presenter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.drabeza.kiwi.sdk.api.model.account.AccountProfile
import com.drabeza.learning.core.data.billing.settings.BillingSettings
import com.drabeza.learning.core.account.profile.AccountProfileInteractor
import com.drabeza.learning.core.session.SessionStore
import com.drabeza.learning.core.presenter.BasePresenter2
import com.drabeza.learning.core.ui.home.dashboard.DashboardPresenterContract
import com.drabeza.learning.core.ui.home.dashboard.DashboardView
import com.drabeza.learning.core.input.trimOrEmpty
import rx.SingleSubscriber

class DashboardPresenter(private val view: DashboardView,
                         private val sessionUser: SessionStore,
                         private val fetchAccountProfileInteractor: AccountProfileInteractor) :

        BasePresenter2(),

        DashboardPresenterContract {


    private fun refreshProfile() {
        updateUsername()
    }

    private fun updateSubscriptionView() {
        // Only the exact stored string "true" counts as an active subscription; any other value
        // shows it as inactive.
        val hasSubscription = BillingSettings.read(BillingSettings.Key.HAS_SUBSCRIPTION).equals(true.toString())
        if (hasSubscription) view.showSubscriptionActive() else view.showSubscriptionInactive()
    }

    override fun onCoursesClicked() = view.openCourses()

    override fun onSubscriptionCheck() {
      if(sessionUser.isLoggedIn()) view.showSubscriptionInfo() else view.hideSubscriptionInfo()
    }

    override fun onProfileClicked() = view.openProfile()

    // Cancelling is done on the subscription status screen.
    override fun onCancelAccountClicked() = view.openProfile()

    // The auth flow offers the Facebook sign-in.
    override fun onConnectWithFacebookClicked() = view.openAuthFlow()

    override fun onFeedbackClicked() = view.openFeedback()

    override fun onLoginClicked() = view.openAuthFlow()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view is initialized first so the status and name calls below have something to
        // update.
        view.initialize()
        updateSubscriptionView()
        updateUsername()
        if (sessionUser.isLoggedIn()) {
            view.showLoggedInActions()
            view.showSubscriptionPrompt()
        }
        else {
            view.hideLoggedInActions()
            view.showLoginButton()

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A finished sign-in: the account is saved in the session, as the drawer's sign-in does,
        // and the tab shows the signed-in actions.
        if (resultCode != Activity.RESULT_OK) return
        // The request is added to subscriptions, so it is held with the presenter's other
        // requests.
        subscriptions.add(fetchAccountProfileInteractor.loadProfile(object : SingleSubscriber<AccountProfile>() {
            override fun onSuccess(profile: AccountProfile) {
                sessionUser.saveKiwiAccountId(profile.accountInfo.accountUUID.toString())
                view.showLoggedInActions()
            }

            // A failed profile load stores nothing and leaves the signed-out actions in place.
            override fun onError(error: Throwable?) {}
        }))
    }

    override fun onDestroy2() = view.releaseResources()

    /**
     * Runs on every resume, so changes made on other screens show up when the dashboard returns.
     */
    override fun onResume() {
        updateSubscriptionView()
        refreshProfile()
    }


    override fun onStart2() {
    }

    override fun onStop3() {
    }

    override fun onPause3() = view.unregisterReceivers()

    /**
     * Does nothing when no user is logged in or the name is blank.
     */
    fun updateUsername() {
        val loggedUser = sessionUser.getLoggedUser()
        if(loggedUser ==null){
        }else{
        var userName = loggedUser.name

        if (!userName.isNullOrBlank()) {
            // Builds initials: "  alpha  beta " is trimmed, split on spaces, the empty pieces
            // dropped, and the first letters joined to "ab".
            val sanitizedName = userName!!.trimOrEmpty().split(" ").filter { it.isNotBlank() }.joinToString("") { it.trim().take(1) }
            // showFullName receives the uppercased initials, such as "AB", while setUsername gets
            // the unmodified name.
            view.showFullName(sanitizedName.toUpperCase())
            view.setUsername(userName!!)
            view.showUsername()
        }
        }

    }
}
