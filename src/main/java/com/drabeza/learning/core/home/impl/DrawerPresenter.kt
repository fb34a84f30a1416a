/*
 * Drives the navigation drawer. It binds the session user's name, initials and actions into
 * DrawerUi, and it loads the profile and subscription state through subscribers that call back
 * into this presenter. It also routes item clicks and navigation and sends menu and banner
 * analytics. When SessionStore has no user, AuthModule is asked whether one exists. Rx 1 work goes
 * into the inherited subscriptions, and the RxJava 2 profile fetch goes into disposables.
 */
package com.drabeza.learning.core.home.impl

import com.drabeza.blockbuilder.auth.AuthModule
import com.drabeza.blockbuilder.core.extensions.setupCommonSchedulers
import com.drabeza.learning.core.account.profile.AccountProfileInteractor
import com.drabeza.learning.core.analytics.events.BannerEvent
import com.drabeza.learning.core.analytics.events.MenuDurationEvent
import com.drabeza.learning.core.analytics.events.MenuEvent
import com.drabeza.learning.core.domain.tracking.appsflyer.AppsFlyerIdSetter
import com.drabeza.learning.core.auth.logout.LogoutInteractor
import com.drabeza.learning.core.billing.usecase.IsSubscriptionActiveUseCase
import com.drabeza.learning.core.course.usecase.FetchCourseUseCase
import com.drabeza.learning.core.home.DrawerUi
import com.drabeza.learning.core.home.DrawerView
import com.drabeza.learning.core.home.drawer.DrawerItem
import com.drabeza.learning.core.input.trimOrEmpty
import com.drabeza.learning.core.presenter.BasePresenter2
import com.drabeza.learning.core.session.SessionStore
import com.drabeza.learning.core.showcase.presenter.SignOutSubscriber
import com.drabeza.learning.core.tracking.screen.TimeTracker
import io.reactivex.disposables.CompositeDisposable

class DrawerPresenter(
    internal val view: DrawerUi,
    private val signOutInteractor: LogoutInteractor,
    internal val sessionUser: SessionStore,
    private val fetchAccountProfileInteractor: AccountProfileInteractor,
    private val isAnySubscriptionActiveInteractor: IsSubscriptionActiveUseCase,
    private val courseInteractor: FetchCourseUseCase,
    private val accountContextRepository: AppsFlyerIdSetter,
    private val authModule: AuthModule
) : DrawerView,
    BasePresenter2() {

    /**
     * Created on first use. onDrawerOpened starts it and onDrawerClosed stops it, so an open must
     * come before a close.
     */
    private val drawerTimeTracker: TimeTracker by lazy { TimeTracker() }
    private val disposables = CompositeDisposable()

    internal fun bindUserInfo() {
        if (sessionUser.isLoggedIn()) {
            // A blank or missing name skips the header but still shows the logged-in state.
            // Initials take the first letter of each space-separated word and drop empty pieces.
            // For example, "ana  maria silva" gives "ams", which is shown as "AMS".
            sessionUser.getLoggedUser()?.name?.takeIf { it.isNotBlank() }?.let { userName ->
                val initials = userName.trimOrEmpty().split(" ").filter { it.isNotBlank() }.joinToString("") { it.trim().take(1) }

                view.showUserInfo(initials.toUpperCase(), userName)
            }
            view.showLoggedIn()
        } else {
            view.hideUserInfo()
            view.showLogin()
        }
    }

    internal fun bindAuthState() {
        if (sessionUser.isLoggedIn()) {
            view.showProfileActions()
            view.showSignOutAction()
        } else {
            view.hideProfileActions()
            view.hideSignOutAction()
        }
    }

    /**
     * If the session has no user but AuthModule reports one, blockingGet waits on the calling
     * thread for that answer. The profile is then fetched, and ProfileSetupAction saves the
     * account id and binds. A failed fetch is ignored, so nothing is bound in that case. Otherwise
     * the current state is bound at once.
     */
    private fun checkLoginAndBind() {
        if (!sessionUser.isLoggedIn() && authModule.isUserLogged().blockingGet()) {
            disposables.add(
                authModule.fetchAccountProfile().setupCommonSchedulers()
                    .subscribe(ProfileSetupAction(this), ErrorIgnoringAction)
            )
        } else {
            bindAuthState()
            bindUserInfo()
        }
    }

    private fun registerAppsFlyerId() {
        val id = view.getAppsFlyerId()
        if (id.isNotBlank()) {
            accountContextRepository.setAppsFlyerId(id)
        }
    }

    private fun trackDrawerOpened() {
        drawerTimeTracker.start()
        MenuEvent().track()
    }

    /**
     * The defaults let openHome pass only isPlan, while CourseOpenSubscriber supplies the id and
     * title. A plan event uses "subscription" as the destination name and an empty id.
     */
    internal fun trackOpen(
        courseId: String = "",
        courseTitle: String = "",
        isPlan: Boolean
    ) {
        if (isPlan) {
            BannerEvent(
                bannerDestinationName = BannerEvent.DescriptionType.SUBSCRIPTION.name.toLowerCase(),
                bannerDestinationId = "",
                description = BannerEvent.DescriptionType.SUBSCRIPTION,
                screenName = "home",
                buttonName = "banner"
            ).sendEvent()
        } else {
            BannerEvent(
                bannerDestinationName = courseTitle,
                bannerDestinationId = courseId,
                description = BannerEvent.DescriptionType.COURSE,
                screenName = "home",
                buttonName = "banner"
            ).sendEvent()
        }
    }

    /**
     * Clears only disposables. Entries in the inherited subscriptions are not touched here.
     */
    override fun clearSubscriptions() {
        disposables.clear()
    }

    override fun onUserRefresh() {
        bindUserInfo()

        view.stopRefreshing()
    }

    override fun openDrawer() {
        view.openDrawerLayout()
    }

    override fun onUserInfoChanged() {
        bindUserInfo()
    }

    override fun showSubscribedState() {
        view.showSubscribedState()
    }

    override fun onDrawerItemClicked(itemType: DrawerItem.DrawerItemType) {
        view.markItemSelected(itemType)

        // SETTINGS is marked as selected, but the shown title and icon stay as they were.
        if (itemType != DrawerItem.DrawerItemType.SETTINGS) {
            selectDrawerItem(itemType)
        }
    }

    /**
     * For example, MY_PROFILE has ordinal 2 and shows drawer_my_profile with icon id 0. UNSELECTED
     * has ordinal 5, which has no entry in the five-item array.
     */
    fun selectDrawerItem(selectedItem: DrawerItem.DrawerItemType) {
        view.showSelectedItem(
            DrawerItem.getItems()[selectedItem.ordinal].titleId,
            DrawerItem.getItems()[selectedItem.ordinal].iconId
        )
    }

    /**
     * The subscriber shows the subscribed state when the check returns true. When it returns
     * false, home opens only if pushHome is set.
     */
    override fun checkAnySubscription(pushHome: Boolean) {
        subscriptions.add(
            isAnySubscriptionActiveInteractor.checkSubscriptionActive(
                SubscriptionStatusSubscriber(
                    this,
                    pushHome
                )
            )
        )
    }

    /**
     * Only an explicit false hides the active subscription. Null and true change nothing.
     */
    override fun onSubscriptionStatus(value: Boolean?) {
        value?.let {
            if (!it) {
                view.hideActiveSubscription()
            }
        }
    }

    /**
     * On success the subscriber saves the account id, shows the account actions and binds the
     * user. It then calls checkAnySubscription with refresh as pushHome. Errors are dropped.
     */
    override fun loadAccountProfile(refresh: Boolean) {
        subscriptions.add(
            fetchAccountProfileInteractor.loadProfile(
                ProfileLoadSubscriber(
                    this,
                    refresh
                )
            )
        )
        registerAppsFlyerId()
    }

    override fun openHome() {
        // The subscription banner event is sent on every call, before the login check picks the
        // screen.
        trackOpen(isPlan = true)

        if (sessionUser.isLoggedIn()) {
            view.showHome()
        } else {
            view.showLoginHome()
        }
    }

    override fun openCourse(courseId: String) {
        // The fetch only feeds analytics, and CourseOpenSubscriber drops its failures. The screen
        // opens without waiting for the fetch, and the fetch is not added to subscriptions.
        courseInteractor.fetchCourseSingle(courseId, CourseOpenSubscriber(this))
        view.openCourseScreen(courseId)
    }

    override fun signOut() {
        subscriptions.add(signOutInteractor.logout(SignOutSubscriber(view)))
    }

    override fun closeDrawer() {
        view.closeDrawer()
    }

    override fun checkAuthentication() {
        checkLoginAndBind()
    }

    override fun onDrawerClosed() {
        // stop must run before toSeconds so the measured span ends at close time.
        val time =
            drawerTimeTracker.stop()
                .toSeconds()
                .value
        // Reports how long the drawer stayed open, in seconds.
        MenuDurationEvent(time).track()
    }

    override fun onDrawerOpened() {
        trackDrawerOpened()
    }
}
