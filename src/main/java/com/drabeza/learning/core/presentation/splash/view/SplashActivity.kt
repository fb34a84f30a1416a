/*
 * Shows the splash screen, builds a CategoriesPresenter and acts as its view, starting whichever
 * screen the presenter picks. onCreate syncs the user and creates the presenter. Each onStart
 * opens a Branch session with the intent's data, and SplashBranchListener passes the referring
 * link, or null, to the presenter. The presenter then calls back into the navigate and show
 * methods here. The sign-in and gift card screens are started for a result, and onActivityResult
 * turns their outcomes into further presenter calls. Because onCreate always runs before onStart,
 * the presenter exists by the time the listener reads it.
 */
package com.drabeza.learning.core.presentation.splash.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.apsalar.sdk.Apsalar
import com.drabeza.blockbuilder.auth.flow.AuthActivity
import com.drabeza.blockbuilder.auth.flow.AuthFragment
import com.drabeza.blockbuilder.deeplink.giftcard.flow.DeepLinkGiftCardActivity
import com.drabeza.learning.core.HubApplication
import com.drabeza.learning.core.R
import com.drabeza.learning.core.data.showcase.category.mapper.CategoryMapper
import com.drabeza.learning.core.data.showcase.category.repository.CategoryListDataRepository
import com.drabeza.learning.core.session.SessionStore
import com.drabeza.learning.core.session.SharedPrefsSessionStore
import com.drabeza.learning.core.categories.usecase.CategoriesUseCase
import com.drabeza.learning.core.presentation.base.BaseActivity
import com.drabeza.learning.core.home.categories.CategoriesView
import com.drabeza.learning.core.home.categories.presenter.CategoriesPresenter
import com.drabeza.learning.core.presentation.course.view.CourseActivity
import com.drabeza.learning.core.deeplink.DeepLinkParser
import com.drabeza.learning.core.presentation.onboardingcategories.view.OnboardingCategoriesActivity
import com.drabeza.learning.core.presentation.showcase.base.view.HomeActivity
import io.branch.referral.Branch
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

open class SplashActivity : BaseActivity(), CategoriesView {

    /**
     * Null until onCreate. The setter is private, so only this activity assigns it, while
     * SplashBranchListener reads it through internal access. Every call on it is null-safe, so a
     * result or link that arrives with no presenter is dropped.
     */
    internal var presenter : CategoriesPresenter? = null
        private set

    companion object {
        /**
         * The two request codes tell the sign-in result apart from the gift card result in
         * onActivityResult.
         */
        private const val CATEGORY_SELECTION_REQUEST_CODE = 4567
        private const val CATEGORIES_LIST_REQUEST_CODE = 4568

        fun createIntent(context : Context) = Intent(context, SplashActivity::class.java).apply {
            // NEW_TASK together with CLEAR_TASK clears the existing task, so the splash screen
            // starts as the only activity in it.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
    }

    override fun navigateToCategory(courseId: String) {
        val intent = CourseActivity.createIntent(this, courseId)
        startActivity(intent)
    }

    override fun showEmptyState() {
        val termsOfScreenUrl = getString(R.string.terms_of_use_url)
        val privacyPolicyUrl = getString(R.string.privacy_policy_url)
        // Starts sign-in in phone-number-only mode, and its result comes back under
        // CATEGORIES_LIST_REQUEST_CODE.
        startActivityForResult(AuthActivity.createIntent(this, termsOfScreenUrl, privacyPolicyUrl, AuthFragment.AuthMode.ONLY_MSISDN), CATEGORIES_LIST_REQUEST_CODE)
    }

    override fun navigateToCategoriesSelection(courseId: String) {
        val intent = OnboardingCategoriesActivity.createIntent(this, courseId)
        startActivity(intent)
    }

    override fun showError() {
        // Finishing the splash screen keeps the back button from returning to it from home.
        startActivity(HomeActivity.createIntent(this))
        finish()
    }

    override fun showCategories(giftCard: String, fromDeepLink: Boolean) {
        val termsOfScreenUrl = getString(R.string.terms_of_use_url)
        val privacyPolicyUrl = getString(R.string.privacy_policy_url)
        startActivityForResult(DeepLinkGiftCardActivity.createIntent(this, termsOfScreenUrl, privacyPolicyUrl, giftCard, fromDeepLink), CATEGORY_SELECTION_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK from sign-in, or 5589 from the gift card screen, continues the normal
        // flow. Any other result code, or an unknown request code, goes to handleLoadError.
        when (requestCode) {
            CATEGORIES_LIST_REQUEST_CODE -> when (resultCode) {
                Activity.RESULT_OK -> presenter?.showSelectedCategory()
                else -> presenter?.handleLoadError()
            }
            CATEGORY_SELECTION_REQUEST_CODE -> when (resultCode) {
                // Result code returned by the gift card flow
                5589 -> presenter?.navigateBack()
                else -> presenter?.handleLoadError()
            }
            else -> presenter?.handleLoadError()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the presenter is created, so the synced user is in place before any
        // presenter work starts.
        HubApplication.getInstance(this).syncKiwiUser()
        presenter = createPresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
        Apsalar.endSession()
    }

    override fun onNewIntent(intent: Intent?) {
        // Storing the new intent lets the next onStart pass its data to the Branch session.
        setIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        Apsalar.unregisterApsalarReceiver()
    }

    override fun onStart() {
        super.onStart()
        // Reopens the session on every start, so a link delivered through onNewIntent is also
        // seen.
        Branch.getInstance().initSession(SplashBranchListener(this), intent.data, this)
    }

    /**
     * Created on first use, which happens inside createPresenter.
     */
    private val prefs: SessionStore by lazy {
        SharedPrefsSessionStore(this)
    }

    private fun createPresenter(): CategoriesPresenter {
        // userId is the session store itself, not an id read from it.
        val userId = prefs

        val categoryMapper = CategoryMapper
        val dataRepository = CategoryListDataRepository(categoryMapper)
        val postExecutionThread = AndroidSchedulers.mainThread()
        // Work runs on a new thread and results are delivered on the main thread, so presenter
        // callbacks can safely start activities.
        val interactor = CategoriesUseCase(dataRepository, Schedulers.newThread(), postExecutionThread)
        val deepLinkTrigger = DeepLinkParser(this)

        return CategoriesPresenter(this, userId, interactor, deepLinkTrigger)
    }
}
