/*
 * Hosts the home showcase screen and serves as its presenter's view. createPresenter builds the
 * dependency graph by hand, wiring billing and showcase repositories into use cases for a
 * ShowcasePresenter. The presenter then calls back into the view methods here, which swap between
 * the error layout and the showcase containers or nest child fragments for highlights, ongoing
 * courses and categories. The try-again and my-courses buttons set up in initialize forward their
 * clicks to the presenter.
 */
package com.drabeza.learning.core.presentation.showcase.base.view

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drabeza.learning.core.HubApplication
import com.drabeza.blockbuilder.auth.provideAuthModule
import com.drabeza.blockbuilder.billing.provideBillingModule
import com.drabeza.kiwi.sdk.provider.purchase.sbs.api.impl.KiwiPurchaseSbsImpl
import com.drabeza.learning.core.R
import com.drabeza.learning.core.billing.repository.Msisdn
import com.drabeza.learning.core.billing.usecase.BillingActivateSubscriptionUseCase
import com.drabeza.learning.core.billing.usecase.RestoreSubscriptionUseCase
import com.drabeza.learning.core.billing.usecase.RestoreWithPincodeUseCase
import com.drabeza.learning.core.category.Category
import com.drabeza.learning.core.category.view2.ShowcaseCategoriesFragment
import com.drabeza.learning.core.data.billing.repository.BillingDataRepository
import com.drabeza.learning.core.data.billing.settings.BillingSettings
import com.drabeza.learning.core.data.showcase.base.mapper.ShowcaseMapper
import com.drabeza.learning.core.data.showcase.base.repository.ShowcaseDataRepository
import com.drabeza.learning.core.home.HomeView
import com.drabeza.learning.core.home.ShowcaseView
import com.drabeza.learning.core.home.impl.ShowcasePresenter
import com.drabeza.learning.core.highlights.view.HighlightsPagerFragment
import com.drabeza.learning.core.input.addAndCommitTransaction
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.show
import com.drabeza.learning.core.ongoingsection.view.OngoingSectionFragment
import com.drabeza.learning.core.presentation.base.BaseLegacyFragment
import com.drabeza.learning.core.presentation.mycourses.base.view.MyCoursesActivity
import com.drabeza.learning.core.showcase.category.CategoryListFragment
import com.drabeza.learning.core.showcase.usecase.ShowcaseUseCase
import com.drabeza.learning.core.ui.subscription.sku.SkuProvider
import kotlinx.android.synthetic.main.fragment_showcase.*
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ShowcaseFragment : BaseLegacyFragment<ShowcaseView>(), HomeView {

    private val screenName = "home"

    override val analyticsScreenName: String
        get() = screenName

    /**
     * This dialog is built on first access only, because it needs the host activity. Since it is
     * not cancelable, the user cannot dismiss it while a restore runs.
     */
    private val restoringSubscriptionProgressDialog by lazy { createRestoringDialog() }

    /**
     * This must run after the layout is inflated, because the synthetic button references resolve
     * against the fragment's view. Clicks do nothing while presenter is null.
     */
    public override fun initialize() {
        try_again.setOnClickListener {
            presenter?.refreshShowcase()
        }
        see_my_courses.setOnClickListener {
            // This button hands the decision to the presenter. showRetry below is the view method
            // that opens the my-courses screen.
            presenter?.onShowcaseError()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_showcase, container, false).apply {
            // Inside apply the receiver is the inflated View. View has no setHasOptionsMenu, so
            // this call resolves to the fragment and opts it into options-menu callbacks.
            setHasOptionsMenu(true)
        }
        return view
    }

    override fun showRetry() {
        // Despite its name, this starts the my-courses activity from the host activity instead of
        // reloading the showcase.
        startActivity(MyCoursesActivity.createIntent(activity))
    }

    override fun showErrorLayout() {
        // The error layout and the showcase containers are always toggled as a pair, so only one
        // of them is visible.
        error_layout.show()
        showcase_containers.hide()
    }

    override fun showEmptyState() {
        error_layout.hide()
        showcase_containers.show()
    }

    override fun showContent() {
        // The let block runs only while fragmentManager is non-null, that is while the fragment is
        // attached. It then uses childFragmentManager, so the highlights pager is nested inside
        // this fragment.
        fragmentManager?.let { childFragmentManager }?.addAndCommitTransaction(
            R.id.highlightsContainer,
            HighlightsPagerFragment.create()
        )
    }

    override fun showFeaturedCourses() {
        fragmentManager?.let { childFragmentManager }?.addAndCommitTransaction(
            R.id.onGoingCoursesContainer,
            OngoingSectionFragment.newInstance()
        )
    }

    override fun hideLoading() {
        showcase_progress.hide()
    }

    override fun showShowcase(categories: List<Category>) {
        fragmentManager?.let { childFragmentManager }?.addAndCommitTransaction(
            R.id.categoriesListContainer,
            CategoryListFragment.newInstance(categories.toMutableList() as ArrayList<Category>)
        )
    }

    override fun showCategories(sections: List<Category>) {
        fragmentManager?.let { childFragmentManager }?.addAndCommitTransaction(
            R.id.categoriesContainer,
            ShowcaseCategoriesFragment.create(sections)
        )
    }

    /**
     * Every call builds fresh objects. One billing repository is shared by the three billing use
     * cases, and the showcase use case works on the io scheduler and delivers on the main thread.
     */
    override fun createPresenter(activity: androidx.fragment.app.FragmentActivity): ShowcaseView {
        val application = HubApplication.getInstance()
        val kiwiSdk = application.getKiwiSdk()
        val purchaseSbs = KiwiPurchaseSbsImpl.getInstance(HubApplication.getInstance(), kiwiSdk)
        val skuProvider = SkuProvider(activity)
        val skus = skuProvider.getSkus()
        // This falls back to 0 only when the fragment has no context. A carrier_id value that is
        // not a whole number makes toLong throw.
        val carrierId = context?.getString(R.string.carrier_id)?.toLong() ?: 0L
        val billingApi = provideBillingModule()
        val authApi = provideAuthModule()

        val billingRepository = BillingDataRepository(
            kiwiSdk,
            purchaseSbs,
            carrierId,
            skus,
            billingApi,
            authApi
        )

        val msisdn = BillingSettings.extractMsisdnFromInstallReferrer()
        // Unlike the carrier id above, this getString requires an attached fragment and throws
        // otherwise.
        val ddi = getString(R.string.ddi)
        val mapper = ShowcaseMapper
        val showcaseRepository = ShowcaseDataRepository(mapper)
        val showcaseUseCase = ShowcaseUseCase(
            showcaseRepository,
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )


        // This is null when no MSISDN is found in the install referrer, and the presenter then
        // receives null in its place.
        val checkPhoneUseCase = msisdn?.let {
            Msisdn(it)
        }

        // The restore and activation use cases run their work on new threads and deliver results
        // on the main thread.
        val restoreUseCase = RestoreSubscriptionUseCase(
            billingRepository,
            BillingSettings,
            ddi,
            Schedulers.newThread(),
            AndroidSchedulers.mainThread()
        )
        val restoreWithPincodeUseCase = RestoreWithPincodeUseCase(
            billingRepository,
            BillingSettings,
            Schedulers.newThread(),
            AndroidSchedulers.mainThread()
        )

        val activateSubscriptionUseCase = BillingActivateSubscriptionUseCase(
            billingRepository,
            BillingSettings,
            Schedulers.newThread(),
            AndroidSchedulers.mainThread()
        )

        // The fragment passes itself as the view, so the presenter drives the show and hide
        // methods above.
        return ShowcasePresenter(
            this,
            showcaseUseCase,
            checkPhoneUseCase,
            restoreUseCase,
            restoreWithPincodeUseCase,
            activateSubscriptionUseCase
        )
    }

    private fun createRestoringDialog(): ProgressDialog =
        ProgressDialog(activity).apply {
            setTitle(getString(R.string.showcase_restore_dialog_wait))
            setMessage(getString(R.string.showcase_restore_restoring_subscription))
            isIndeterminate = true
            setCancelable(false)
        }

    companion object {

        fun newInstance(): ShowcaseFragment = ShowcaseFragment()
    }
}
