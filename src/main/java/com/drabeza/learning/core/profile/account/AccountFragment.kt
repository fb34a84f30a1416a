/*
 * Shows the account screen, sends its clicks to a DashboardPresenter and lets that presenter
 * decide what is shown through the DashboardView methods. createPresenter connects the
 * application's KiwiSDK, a session store and an interactor to the presenter. The presenter then
 * calls back here to show or hide the login, logged-in and subscription views, or to start other
 * activities. Time on screen is tracked separately: onStart, onStop and setUserVisibleHint start
 * and stop a TimeTracker, sending a ProfileEvent on each start and a ProfileDurationEvent on each
 * stop.
 */
package com.drabeza.learning.core.profile.account

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity

import com.drabeza.blockbuilder.auth.flow.AuthActivity
import com.drabeza.kiwi.sdk.api.KiwiSDK
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.data.updatephone.repository.PhoneKiwiAccountRepository
import com.drabeza.learning.core.account.profile.AccountProfileInteractor
import com.drabeza.learning.core.session.SharedPrefsSessionStore
import com.drabeza.learning.core.analytics.events.ProfileDurationEvent
import com.drabeza.learning.core.analytics.events.ProfileEvent
import com.drabeza.learning.core.analytics.events.ScreenButtonEvent
import com.drabeza.learning.core.tracking.screen.TimeTracker
import com.drabeza.learning.core.presentation.base.BaseLegacyFragment
import com.drabeza.learning.core.presentation.billing.banner.view.BillingBannerActivity
import com.drabeza.learning.core.presentation.billing.status.view.SubscriptionStatusActivity
import com.drabeza.learning.core.presentation.editmyinformation.view.EditMyInformationActivity
import com.drabeza.learning.core.presentation.feedback.view.FeedbackActivity
import com.drabeza.learning.core.ui.home.dashboard.DashboardPresenterContract
import com.drabeza.learning.core.ui.home.dashboard.DashboardView
import com.drabeza.learning.core.ui.home.dashboard.presenter.DashboardPresenter
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.show

import com.drabeza.learning.core.HubApplication
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The presenter type comes from BaseLegacyFragment, and this fragment is also the view the
 * presenter is given, so presenter calls land on the override methods below.
 */
class AccountFragment : BaseLegacyFragment<DashboardPresenterContract>(), DashboardView {

    // Measures how long the screen stays visible to the user.
    private val timeTracker: TimeTracker by lazy { TimeTracker() }

    // Last value passed to setUserVisibleHint.
    private var userVisible = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_my_account, container, false)
    }

    /**
     * Every lookup here goes through view?. If this runs while the fragment has no view, no
     * listener is bound and no error is raised.
     */
    override fun initialize() {
        bindClickListeners()
        bindCancelAccount()
    }

    /**
     * Tracking restarts only if the last visibility hint was true. This pairs with onStop, so
     * leaving the app while the screen is visible closes one duration and coming back opens a new
     * one.
     */
    override fun onStart() {
        super.onStart()
        if (userVisible) {
            startTimeTracking()
        }
    }

    override fun onStop() {
        super.onStop()
        if (userVisible) {
            stopTimeTracking()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The hint is always stored, so onStart and onStop can use it later. It only starts or stops
     * tracking while the fragment is resumed. For example, swiping to this page while resumed
     * starts tracking and sends ProfileEvent, and swiping away stops it and sends the duration.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser

        if (!isResumed) return

        // Past the guard above, isResumed is already true, so this branch depends only on
        // userVisible.
        if (userVisible && isResumed) {
            startTimeTracking()
        } else {
            stopTimeTracking()
        }
    }

    /**
     * The interactor does its work on the io scheduler and delivers on the main thread, so
     * presenter callbacks that touch views arrive on the UI thread.
     */
    override fun createPresenter(activity: FragmentActivity): DashboardPresenter {
        val kiwiSdk = HubApplication.getInstance().kiwiSdk
        val sessionStore = SharedPrefsSessionStore(context)
        val accountUseCase = createAccountUseCase(kiwiSdk)
        return DashboardPresenter(this, sessionStore, accountUseCase)
    }

    private fun createAccountUseCase(kiwiSdk: KiwiSDK): AccountProfileInteractor {
        val accountRepository = PhoneKiwiAccountRepository(kiwiSdk)
        return AccountProfileInteractor(accountRepository, Schedulers.io(), AndroidSchedulers.mainThread())
    }

    private fun bindCancelAccount() {
        // If there is no activity, textCancel is null. The label is then set to null rather than
        // left unchanged, as long as the view exists.
        val textCancel = activity?.resources?.getText(StringResourceIds.txt_cancel_account)
        view?.findViewById<TextView>(ViewIds.cancel_account)?.text = textCancel

        view?.findViewById<TextView>(ViewIds.cancel_account)?.setOnClickListener {
            presenter?.onCancelAccountClicked()
        }
    }

    /**
     * Three of these clicks send a ScreenButtonEvent, each with screen name "profile", before the
     * presenter is told. The other clicks go straight to the presenter.
     */
    private fun bindClickListeners() {
        view?.findViewById<TextView>(ViewIds.release_all_content)?.setOnClickListener {
            ScreenButtonEvent("profile", "subscribe").sendEvent()
            presenter?.onSubscriptionCheck()
        }

        view?.findViewById<ImageView>(ViewIds.connect_with_facebook)?.setOnClickListener {
            presenter?.onConnectWithFacebookClicked()
        }

        view?.findViewById<TextView>(ViewIds.see_subscription)?.setOnClickListener {
            presenter?.onProfileClicked()
        }

        // This view is labelled edit_my_information, and its click calls onCoursesClicked.
        // openCourses is what starts EditMyInformationActivity.
        view?.findViewById<TextView>(ViewIds.edit_my_information)?.setOnClickListener {
            presenter?.onCoursesClicked()
        }

        view?.findViewById<FrameLayout>(ViewIds.feedback_button)?.setOnClickListener {
            ScreenButtonEvent("profile", "contact_us").sendEvent()
            presenter?.onFeedbackClicked()
        }

        view?.findViewById<TextView>(ViewIds.profile_login)?.setOnClickListener {
            ScreenButtonEvent("profile", "login").sendEvent()
            presenter?.onLoginClicked()
        }
    }

    /**
     * Sends the time from the tracker's stop result, converted to seconds, as the duration event's
     * value.
     */
    private fun stopTimeTracking() {
        val completedTimeAsSeconds = timeTracker.stop()
                .toSeconds()
                .value

        ProfileDurationEvent(completedTimeAsSeconds).track()
    }

    private fun startTimeTracking() {
        timeTracker.start()

        ProfileEvent().track()
    }

    /**
     * Same as openAuthFlow except for the request code. The two codes let the host activity tell
     * apart which call started AuthActivity.
     */
    override fun hideSubscriptionInfo() {
        val termsUrl = getString(StringResourceIds.terms_of_use_url)
        val privacyUrl = getString(StringResourceIds.privacy_policy_url)

        getActivity()?.also {
            // The host activity starts this, so under Android's rules the result goes to the
            // activity's onActivityResult and not to this fragment's.
            it.startActivityForResult(AuthActivity.createIntent(it, termsUrl, privacyUrl), AUTH_TERMS_REQUEST)
        }
    }

    override fun openAuthFlow() {
        val termsUrl = getString(StringResourceIds.terms_of_use_url)
        val privacyUrl = getString(StringResourceIds.privacy_policy_url)

        getActivity()?.also {
            it.startActivityForResult(AuthActivity.createIntent(it, termsUrl, privacyUrl), AUTH_REQUEST)
        }
    }

    private fun hideProfileLogin() {
        view?.findViewById<TextView>(ViewIds.profile_login)?.hide()
    }

    override fun openFeedback() {
        getActivity()?.startActivity(Intent(getActivity(), FeedbackActivity::class.java))
    }

    override fun openProfile() {
        // This uses the fragment's own startActivity, while openFeedback goes through the host
        // activity.
        val subscriptionIntent = SubscriptionStatusActivity.createIntent(getActivity())
        startActivity(subscriptionIntent)
    }

    private fun hideAvatarLayout() {
        view?.findViewById<LinearLayout>(ViewIds.my_information_avatar_layout)?.hide()
    }

    /**
     * This shows the subscribe pair and hides the see-subscription pair. showSubscriptionActive does
     * the reverse, so these two methods never leave both pairs visible.
     */
    override fun showSubscriptionInactive() {
        view?.findViewById<TextView>(ViewIds.release_all_content)?.show()
        view?.findViewById<CardView>(ViewIds.release_all_content_card)?.show()
        view?.findViewById<TextView>(ViewIds.see_subscription)?.hide()
        view?.findViewById<CardView>(ViewIds.see_subscription_card)?.hide()
    }

    override fun showLoginButton() {
        view?.findViewById<TextView>(ViewIds.profile_login)?.show()
    }

    /**
     * The login button and the avatar with edit-information card are switched as opposites.
     * hideLoggedInActions hides the avatar and card but leaves the login button to
     * showLoginButton.
     */
    override fun showLoggedInActions() {
        hideProfileLogin()
        view?.findViewById<LinearLayout>(ViewIds.my_information_avatar_layout)?.show()
        view?.findViewById<CardView>(ViewIds.edit_my_information_container)?.show()
    }

    override fun hideLoggedInActions() {
        hideAvatarLayout()
        view?.findViewById<CardView>(ViewIds.edit_my_information_container)?.hide()
    }

    override fun showSubscriptionActive() {
        view?.findViewById<TextView>(ViewIds.release_all_content)?.hide()
        view?.findViewById<CardView>(ViewIds.release_all_content_card)?.hide()
        view?.findViewById<TextView>(ViewIds.see_subscription)?.show()
        view?.findViewById<CardView>(ViewIds.see_subscription_card)?.show()
    }

    /**
     * These are request codes for the two AuthActivity launches above. They are instance
     * properties set at construction, so they exist before any presenter callback can read them.
     */
    private val AUTH_REQUEST = 1155
    private val AUTH_TERMS_REQUEST = 1156

    /**
     * Whatever string arrives is written into the initials view, and null clears it.
     */
    override fun showFullName(initials: String?) {
        view?.findViewById<TextView>(ViewIds.my_information_avatar_initials)?.text = initials
    }

    override fun showSubscriptionInfo() {
        // Passes the literal "profile", the same screen name the click events use, to the billing
        // banner intent.
        getActivity()?.also { hostActivity ->
            startActivity(BillingBannerActivity.createIntent(hostActivity, "profile"))
        }
    }

    override fun openCourses() {
        startActivity(Intent(context, EditMyInformationActivity::class.java))
    }

    override fun setUsername(username: String) {
        this.view?.findViewById<TextView>(ViewIds.my_information_username)?.text = username
    }

    /**
     * These four are required by DashboardView and do nothing on this screen.
     */
    override fun showUsername() {}

    override fun showSubscriptionPrompt() {}

    override fun releaseResources() {}

    override fun unregisterReceivers() {}

}
