/*
 * Shows the profile as a tab strip over a ViewPager, plus an options menu with FAQ, terms and
 * privacy entries. initialize calls requireView, so it must run only after onCreateView has
 * returned a view; otherwise it throws IllegalStateException. The presenter is a SplashPresenter
 * that gets this fragment as its LoginView. Each menu entry first sends a ScreenButtonEvent tagged
 * with analyticsScreenName and its own button name. Only then does it start the matching activity,
 * and it starts one only while the fragment has an activity.
 */
package com.drabeza.learning.core.presentation.myprofile.base.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.MenuIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.analytics.events.ScreenButtonEvent
import com.drabeza.learning.core.presentation.base.BaseLegacyFragment
import com.drabeza.learning.core.ui.home.splash.SplashPresenterContract
import com.drabeza.learning.core.ui.home.splash.LoginView
import com.drabeza.learning.core.ui.home.splash.presenter.SplashPresenter
import com.drabeza.learning.core.presentation.faq.view.FaqActivity
import com.drabeza.learning.core.presentation.policyprivacy.view.PolicyPrivacyActivity
import com.drabeza.learning.core.presentation.termsofuse.view.TermsOfUseActivity

class MyProfileFragment : BaseLegacyFragment<SplashPresenterContract>(), LoginView {

    companion object {
        fun newInstance(): MyProfileFragment {
            return MyProfileFragment()
        }
    }

    /**
     * Sent as screenName by every ScreenButtonEvent below, together with each entry's own
     * buttonName.
     */
    override val analyticsScreenName = "profile"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(LayoutIds.fragment_my_profile, container, false)
        // Without this flag, onCreateOptionsMenu and onOptionsItemSelected are never called for
        // this fragment.
        setHasOptionsMenu(true)
        return view
    }


    override fun initialize() {
        setupViewPager()
    }

    override fun createPresenter(activity: FragmentActivity): SplashPresenter {
        return SplashPresenter(this)
    }

    private fun setupViewPager() {
        requireView().findViewById<ViewPager>(ViewIds.my_profile_content).apply {
            // The pager gets the activity's supportFragmentManager rather than
            // childFragmentManager, so the tab fragments live there; that is how
            // MyProfileActivity's result forwarding reaches them. A null activity makes the
            // adapter constructor throw on its !!.
            adapter = MyProfilePagerAdapter(activity?.supportFragmentManager, this@MyProfileFragment.context)

            val tabLayout = requireView().findViewById<TabLayout>(ViewIds.my_profile_tabs)
            // setupWithViewPager labels the tabs with the adapter's getPageTitle values.
            tabLayout.setupWithViewPager(requireView().findViewById(ViewIds.my_profile_content))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(MenuIds.menu_profile, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Ids other than the three entries fall through untouched, and the superclass's return value
     * is returned for every item, the handled ones included.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ViewIds.menu_item_faq) {
            openFaq()
        } else if (item.itemId == ViewIds.menu_item_terms) {
            openTerms()
        } else if (item.itemId == ViewIds.menu_item_policy) {
            openPrivacyPolicy()
        }

        return super.onOptionsItemSelected(item)
    }

    private fun openFaq() {
        ScreenButtonEvent(
                screenName = analyticsScreenName,
                buttonName = "frequently_doubts"
        ).sendEvent()

        // When the fragment is detached no screen opens, although the analytics event has already
        // been sent.
        activity?.let {
            it.startActivity(Intent(activity, FaqActivity::class.java))
        }
    }

    private fun openTerms() {
        ScreenButtonEvent(
                screenName = analyticsScreenName,
                buttonName = "terms"
        ).sendEvent()

        activity?.let {
            it.startActivity(TermsOfUseActivity.createIntent(it))
        }
    }

    private fun openPrivacyPolicy() {
        ScreenButtonEvent(
                screenName = analyticsScreenName,
                buttonName = "privacy_policy"
        ).sendEvent()

        activity?.let {
            it.startActivity(PolicyPrivacyActivity.newIntent(it))
        }
    }
}
