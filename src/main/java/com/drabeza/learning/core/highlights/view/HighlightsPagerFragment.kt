/*
 * Hosts the highlights carousel. It builds the presenter with a HighlightListInteractor and,
 * through the HighlightsView callbacks, receives the list. It wraps that list in a state pager
 * adapter of per-item HighlightsFragments and attaches the page indicator. On large screens it
 * also installs PagerPadding and a listener that publishes each selected page to HighlightEvents,
 * which the page fragments watch to dim the unselected pages. The subscriber's completion decides
 * whether the whole fragment view is shown or hidden.
 */
package com.drabeza.learning.core.highlights.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.drabeza.learning.core.DimenResources
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.data.showcase.highlights.mapper.HighlightsMapper
import com.drabeza.learning.core.data.showcase.highlights.repository.HighlightDataRepository
import com.drabeza.learning.core.domain.showcase.base.model.highlights.HighlightItem
import com.drabeza.learning.core.showcase.highlights.events.HighlightEvents
import com.drabeza.learning.core.showcase.highlights.interactor.HighlightListInteractor
import com.drabeza.learning.core.presentation.mechanism.view.viewpagerindicator.ViewPagerIndicator
import com.drabeza.learning.core.presentation.base.BaseLegacyFragment
import com.drabeza.learning.core.highlights.HighlightsView
import com.drabeza.learning.core.highlights.presenter.HighlightsPresenter
import com.drabeza.learning.core.input.convertDpToPixels
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.show
import com.drabeza.learning.core.util.theme.ConfigurationUtils
import com.drabeza.learning.core.pagerpadding.PagerPadding
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

internal class HighlightsPagerFragment : BaseLegacyFragment<HighlightsPresenter>(), HighlightsView {

    /**
     * Both lazy lookups require the view to exist on first access; they are first used in
     * showHighlights, after the view has been created.
     */
    private val highlightsPagerDelegate = lazy {
        view!!.findViewById<ViewPager>(ViewIds.highlights_pager)
    }
    private val highlightsPagerIndicatorDelegate = lazy {
        view!!.findViewById<ViewPagerIndicator>(ViewIds.highlights_pager_indicator)
    }

    private val highlightsPager by highlightsPagerDelegate
    private val highlightsPagerIndicator by highlightsPagerIndicatorDelegate

    /**
     * Tracks the currently installed padding listener; null also means that the page-change
     * listener has not been added yet.
     */
    private var pagerPadding: PagerPadding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_highlights, container, false)
    }

    override fun createPresenter(hostActivity: FragmentActivity): HighlightsPresenter {
        // The interactor is given a new-thread scheduler and the Android main-thread scheduler.
        val fetchHighlightsInteractor = HighlightListInteractor(HighlightDataRepository(HighlightsMapper),
                Schedulers.newThread(), AndroidSchedulers.mainThread())
        return HighlightsPresenter(this, fetchHighlightsInteractor)
    }

    override fun showContent() {
        // Toggles the whole fragment root view, not just the pager.
        view?.apply { this.show() }
    }

    override fun hideContent() {
        view?.apply { this.hide() }
    }

    override fun showHighlights(highlights: List<HighlightItem>) {
        // Keeping every page alive leaves each HighlightsFragment created, so each one can react
        // to position events.
        highlightsPager.offscreenPageLimit = highlights.size

        // The adapter is only built while the fragment is attached to an activity
        val adapter = when (null != activity) {
            true -> HighlightsPagerAdapter(childFragmentManager, highlights)
            else -> null
        }
        // When the fragment is detached, a null adapter clears the pager.
        highlightsPager.adapter = adapter

        configureForOrientation()

        // Rebound for each new list so the indicator refers to the pager after its adapter
        // changed.
        highlightsPagerIndicator.setViewPager(highlightsPager)
    }

    private fun configureForOrientation() {
        val configuration = resources.configuration

        // Only large screens get the margins; on other screens no position listener is installed
        // here and this class publishes no page positions.
        if (ConfigurationUtils.isLargeScreen(configuration)) {
            configureTabletMargins()
        }
    }

    private fun configureTabletMargins() {
        // The dimension values are converted from dp to pixels and truncated to Int; !! throws if
        // the conversion yields null.
        val margin = resources.convertDpToPixels(resources.getDimension(DimenResources.highlights_tablet_margin))!!.toInt()
        val pageMargin = resources.convertDpToPixels(resources.getDimension(DimenResources.highlights_tablet_page_margin))!!.toInt()

        // The padding follows the current adapter's page count, so it is replaced each time.
        pagerPadding?.let { highlightsPager.removeOnPageChangeListener(it) }
        val padding = PagerPadding(highlightsPager, margin, pageMargin)
        highlightsPager.addOnPageChangeListener(padding)

        // Added only on the first call, when no padding exists yet, so repeated showHighlights
        // calls do not stack position listeners.
        if (pagerPadding == null) highlightsPager.addOnPageChangeListener(PageChangeListener())
        pagerPadding = padding

        // Initial page selection
        HighlightEvents.emitPosition(0)
    }

    // Provides one HighlightsFragment per highlight
    class HighlightsPagerAdapter(fragmentManager: FragmentManager, private val highlights: List<HighlightItem>) :
            FragmentStatePagerAdapter(fragmentManager) {

        /**
         * One page per highlight, the subscription placeholder included.
         */
        override fun getCount() = highlights.size

        override fun getItem(position: Int): Fragment {
            // The position doubles as the page index that each fragment compares with the selected
            // positions.
            return HighlightsFragment.newInstance(highlights[position], position)
        }
    }

    // Forwards the selected page position to the highlight events
    private class PageChangeListener() : ViewPager.OnPageChangeListener {

        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        /**
         * Every selection, whether by swipe or by code, publishes the position to all listening
         * page fragments.
         */
        override fun onPageSelected(position: Int) {
            HighlightEvents.emitPosition(position)
        }
    }

    companion object {
        fun create(): HighlightsPagerFragment {
            return HighlightsPagerFragment()
        }
    }
}
