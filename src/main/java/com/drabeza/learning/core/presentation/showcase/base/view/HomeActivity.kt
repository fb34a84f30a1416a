package com.drabeza.learning.core.presentation.showcase.base.view

import android.app.SearchManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.appsflyer.AppsFlyerLib
import com.drabeza.blockbuilder.auth.flow.AuthActivity
import com.drabeza.blockbuilder.auth.provideAuthModule
import com.drabeza.blockbuilder.billing.provideBillingModule
import com.drabeza.blockbuilder.persistence.provideAccountContextPersistenceModule
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.impl.KiwiPurchaseSbsImpl
import com.drabeza.learning.core.HubApplication
import com.drabeza.learning.core.R
import com.drabeza.learning.core.account.profile.AccountProfileInteractor
import com.drabeza.learning.core.auth.logout.LogoutInteractor
import com.drabeza.learning.core.billing.usecase.IsSubscriptionActiveUseCase
import com.drabeza.learning.core.course.usecase.FetchCourseUseCase
import com.drabeza.learning.core.data.accountcontext.repository.AccountContextDataRepository
import com.drabeza.learning.core.data.billing.repository.BillingDataRepository
import com.drabeza.learning.core.data.billing.settings.BillingSettings
import com.drabeza.learning.core.data.clearcontent.repository.course.ClearContentDataCourseRepository
import com.drabeza.learning.core.data.clearcontent.repository.lesson.ClearContentDataLessonRepository
import com.drabeza.learning.core.data.course.model.RemoteDataCourseUrlReplacer
import com.drabeza.learning.core.data.course.repository.CourseDataRepository
import com.drabeza.learning.core.data.signout.repository.SignOutDataRepository
import com.drabeza.learning.core.data.updatephone.repository.PhoneKiwiAccountRepository
import com.drabeza.learning.core.database2.DatabaseTableInitializer
import com.drabeza.learning.core.domain.coursedownload.DownloadIntentService
import com.drabeza.learning.core.highlights.view.HighlightsFragment
import com.drabeza.learning.core.home.DrawerUi
import com.drabeza.learning.core.home.DrawerView
import com.drabeza.learning.core.home.drawer.DrawerItem
import com.drabeza.learning.core.home.impl.DrawerPresenter
import com.drabeza.learning.core.presentation.base.BaseActivity
import com.drabeza.learning.core.presentation.billing.banner.view.BillingBannerActivity
import com.drabeza.learning.core.presentation.course.view.CourseActivity
import com.drabeza.learning.core.presentation.mycourses.base.view.MyCoursesActivity
import com.drabeza.learning.core.presentation.myprofile.base.view.MyProfileActivity
import com.drabeza.learning.core.presentation.search.view.SearchActivity
import com.drabeza.learning.core.presentation.settings.view.SettingsActivity
import com.drabeza.learning.core.presentation.splash.view.SplashActivity
import com.drabeza.learning.core.session.SharedPrefsSessionStore
import com.drabeza.learning.core.connection.ContextInternetConnectionVerifier
import com.google.android.material.navigation.NavigationView
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Home screen: toolbar with search, the drawer driven by [DrawerView], and [ShowcaseFragment] in
 * its container.
 */
class HomeActivity : BaseActivity(), DrawerUi, HighlightsFragment.OnHighlightSelectedListener {

    internal val mPresenter: DrawerView by lazy(PresenterLoader(this))
    internal val mDrawerLayout: DrawerLayout by lazy(DrawerLayoutLoader(this))
    private val toolbar: Toolbar by lazy(ToolbarLoader(this))
    private val navigationView: NavigationView by lazy(NavigationViewLoader(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        mDrawerLayout.addDrawerListener(HomeDrawerToggle(this, this, mDrawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close).apply { syncState() })
        navigationView.setNavigationItemSelectedListener { item ->
            val type = DrawerItem.DrawerItemType.values()[item.order]
            mPresenter.onDrawerItemClicked(type)
            openDrawerItem(type)
            true
        }
        val header = navigationView.getHeaderView(0)
        header.findViewById<View>(R.id.nav_drawer_header).setOnClickListener(MenuClickListener(this))
        header.findViewById<View>(R.id.login_button).setOnClickListener {
            LoginClickListener(this).onClick(it)
            startActivityForResult(createAuthIntent(), AUTH_REQUEST_CODE)
        }
        if (savedInstanceState == null) {
            putFragmentOnScreen(ShowcaseFragment.newInstance(), R.id.container)
        }
        mPresenter.checkAnySubscription(false)
    }

    override fun onResume() {
        super.onResume()
        // A sign-in made on another screen (the profile's account tab) shows when home is back.
        mPresenter.checkAuthentication()
        // Home on screen: its own toolbar (logo, no title) and checked drawer item.
        mPresenter.onDrawerItemClicked(DrawerItem.DrawerItemType.SHOWCASE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A finished sign-in: the profile load saves the account in the session and shows the user.
        if (requestCode == AUTH_REQUEST_CODE && resultCode == RESULT_OK) mPresenter.loadAccountProfile(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.clearSubscriptions()
        mPresenter.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.home, menu)
        val searchView = menu.findItem(R.id.action_search).actionView as SearchView?
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView?.setSearchableInfo(searchManager.getSearchableInfo(ComponentName(this, SearchActivity::class.java)))
        return true
    }

    internal fun createHomePresenter(): DrawerView {
        val kiwiSdk = HubApplication.getInstance(this).getKiwiSdk()
        val io = Schedulers.io()
        val main = AndroidSchedulers.mainThread()
        val sessionStore = SharedPrefsSessionStore(this)
        val downloadDirectory = DownloadIntentService.getDownloadDirectory(this)
        val signOutRepository = SignOutDataRepository(kiwiSdk, sessionStore, DatabaseTableInitializer(this),
                ClearContentDataCourseRepository(downloadDirectory), ClearContentDataLessonRepository(downloadDirectory))
        val billingRepository = BillingDataRepository(kiwiSdk, KiwiPurchaseSbsImpl.getInstance(this, kiwiSdk),
                getString(R.string.carrier_id).toLong(), null, provideBillingModule(), provideAuthModule())
        val courseRepository = CourseDataRepository(ContextInternetConnectionVerifier(this), RemoteDataCourseUrlReplacer())
        return DrawerPresenter(
                this,
                LogoutInteractor(signOutRepository, io, main),
                sessionStore,
                AccountProfileInteractor(PhoneKiwiAccountRepository(kiwiSdk), io, main),
                IsSubscriptionActiveUseCase(billingRepository, BillingSettings, io, main),
                FetchCourseUseCase(courseRepository, io, main),
                AccountContextDataRepository(provideAccountContextPersistenceModule()),
                provideAuthModule())
    }

    private fun createAuthIntent(): Intent = AuthActivity.createIntent(this,
            getString(R.string.terms_of_use_url), getString(R.string.privacy_policy_url))

    private fun openDrawerItem(type: DrawerItem.DrawerItemType) {
        when (type) {
            DrawerItem.DrawerItemType.MY_COURSES -> startActivity(MyCoursesActivity.createIntent(this))
            DrawerItem.DrawerItemType.MY_PROFILE -> startActivity(Intent(this, MyProfileActivity::class.java))
            DrawerItem.DrawerItemType.SETTINGS -> startActivity(SettingsActivity.createIntent(this, false))
            DrawerItem.DrawerItemType.LEAVE -> mPresenter.signOut()
            else -> Unit
        }
        closeDrawer()
    }

    private fun header(): View = navigationView.getHeaderView(0)

    private fun setHeaderVisible(id: Int, visible: Boolean) {
        header().findViewById<View>(id).visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setMenuVisible(type: DrawerItem.DrawerItemType, visible: Boolean) {
        navigationView.menu.getItem(type.ordinal).isVisible = visible
    }

    // region DrawerUi
    override fun showUserInfo(initials: String, name: String) {
        header().findViewById<TextView>(R.id.nav_drawer_header_avatar_initials).text = initials
        header().findViewById<TextView>(R.id.nav_drawer_header_username).text = name
        setHeaderVisible(R.id.nav_drawer_header_avatar_container, true)
    }

    override fun hideUserInfo() = setHeaderVisible(R.id.nav_drawer_header_avatar_container, false)

    override fun showLoggedIn() = setHeaderVisible(R.id.not_logged_state, false)

    override fun showLogin() = setHeaderVisible(R.id.not_logged_state, true)

    override fun showProfileActions() = setMenuVisible(DrawerItem.DrawerItemType.MY_PROFILE, true)

    override fun hideProfileActions() = setMenuVisible(DrawerItem.DrawerItemType.MY_PROFILE, false)

    override fun showSignOutAction() = setMenuVisible(DrawerItem.DrawerItemType.LEAVE, true)

    override fun hideSignOutAction() = setMenuVisible(DrawerItem.DrawerItemType.LEAVE, false)

    override fun showAccountActions() = showProfileActions()

    override fun hideLoading() = Unit

    override fun getAppsFlyerId(): String = AppsFlyerLib.getInstance().getAppsFlyerUID(this) ?: ""

    override fun stopRefreshing() = Unit

    override fun openDrawerLayout() = mDrawerLayout.openDrawer(GravityCompat.START)

    override fun closeDrawer() = mDrawerLayout.closeDrawer(GravityCompat.START)

    override fun showSubscribedState() = Unit

    override fun hideActiveSubscription() = Unit

    override fun markItemSelected(itemType: DrawerItem.DrawerItemType) {
        navigationView.menu.getItem(itemType.ordinal).isChecked = true
    }

    override fun showSelectedItem(titleId: Int, iconId: Int) {
        if (titleId != 0) toolbar.setTitle(titleId)
        if (iconId != 0) toolbar.setLogo(iconId)
    }

    override fun showHome() = startActivity(BillingBannerActivity.createIntent(this, screenName))

    override fun showLoginHome() = startActivityForResult(createAuthIntent(), AUTH_REQUEST_CODE)

    override fun openCourseScreen(courseId: String) = startActivity(CourseActivity.createIntent(this, courseId))

    override fun execute() = startActivity(SplashActivity.createIntent(this))
    // endregion

    // region OnHighlightSelectedListener
    override fun onHighlightSelected(highlightId: String) = mPresenter.openCourse(highlightId)

    override fun onEmptySelection() = mPresenter.openHome()
    // endregion

    companion object {
        private const val AUTH_REQUEST_CODE = 1155

        fun createIntent(context: Context?): Intent = Intent(context, HomeActivity::class.java)

        fun newIntent(context: Context): Intent = createIntent(context)
    }
}
