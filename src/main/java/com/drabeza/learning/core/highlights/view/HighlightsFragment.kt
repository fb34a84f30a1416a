/*
 * Renders one highlight page inside the pager. The item and its page index arrive through the
 * arguments set by newInstance, and onActivityCreated binds the click, image, title and live badge
 * once the view exists. While the fragment is alive it listens to the shared HighlightEvents
 * subject and dims itself with the unselected overlay whenever another page index is selected.
 * Clicks go from the gradient overlay through HighlightClickListener back to
 * dispatchHighlightSelection, which reports to the host activity only if the activity implements
 * OnHighlightSelectedListener.
 */
package com.drabeza.learning.core.highlights.view

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.drabeza.learning.core.Drawables
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.domain.showcase.base.model.highlights.HighlightItem
import com.drabeza.learning.core.showcase.highlights.events.HighlightEvents
import com.drabeza.learning.core.input.TAG
import com.drabeza.learning.core.input.hide
import com.drabeza.learning.core.input.load
import com.drabeza.learning.core.input.show
import rx.subscriptions.CompositeSubscription

internal class HighlightsFragment : Fragment() {
    /**
     * Null until onActivityCreated reads it; if the arguments lack the item it stays null and
     * nothing is bound.
     */
    private var highlight: HighlightItem? = null
    /**
     * Compared with the emitted positions; pager positions start at 0, so -1 matches no page.
     */
    private var pageIndex = -1
    /**
     * Holds the page-event subscription so that onDestroy can release it.
     */
    private val subscriptions = CompositeSubscription()
    private val courseUrlPrefix = "course/"
    private val subscriptionUrlPrefix = "subscription/"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without arguments the index becomes 0; with arguments that lack the key it stays -1, so
        // the overlay is shown for every selected position.
        pageIndex = arguments?.getInt("ARGUMENT_PAGE_INDEX", pageIndex) ?: 0
        // Subscribed before the view exists; updateUnselectedOverlay skips a null view, so events
        // that arrive before the view is created change nothing.
        val pageSubscription = HighlightEvents.getSubject().subscribe(PageSelectedAction(this), PageSelectionErrorAction(this))
        subscriptions.add(pageSubscription)

        return inflater.inflate(LayoutIds.row_highlights, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Read here rather than in onCreateView because the bind helpers look up views through the
        // fragment's view, which exists only after onCreateView returns.
        highlight = arguments?.getParcelable<HighlightItem?>("ARGUMENT_HIGHLIGHTITEM")

        highlight?.apply {
            bindClick(this)
            bindImage(this)
            bindTitle(this)
            updateLiveBadge(this)
        }
    }

    override fun onDestroy() {
        // clear unsubscribes the page-event subscription, so the shared subject stops calling into
        // this fragment.
        subscriptions.clear()
        super.onDestroy()
    }

    // Checks if the item is live and adjusts the 'LIVE' badge as accordingly
    private fun updateLiveBadge(highlightItem: HighlightItem) {
        if (highlightItem.live) {
            view?.findViewById<TextView?>(ViewIds.highlights_live)?.apply { this.show() }
        } else {
            view?.findViewById<TextView?>(ViewIds.highlights_live)?.apply { this.hide() }
        }
    }

    // Attaches the click event to the highlight item
    private fun bindClick(highlightItem: HighlightItem) {
        val id = extractCourseId(highlightItem.uri)
        view?.findViewById<View?>(ViewIds.highlights_gradient_overlay)?.apply {
            setOnClickListener(HighlightClickListener(this@HighlightsFragment, id))
        }
    }

    // Returns the course ID from the highlight item
    private fun extractCourseId(url: String): String {
        var highlightUrl = ""

        if (url.contains(courseUrlPrefix)) {
            highlightUrl = url.substringAfter(courseUrlPrefix)
        }

        return highlightUrl
    }

    // Binds the title to the highlight item
    private fun bindTitle(highlightItem: HighlightItem) {
        view?.findViewById<TextView?>(ViewIds.highlights_title)?.text = highlightItem.title
    }

    // Binds the image to the highlight item
    private fun bindImage(highlightItem: HighlightItem) {
        // A uri containing "subscription/" marks the banner placeholder, which uses a bundled
        // drawable instead of a remote image.
        if (highlightItem.uri.contains(subscriptionUrlPrefix)) {
            view?.findViewById<ImageView?>(ViewIds.highlights_image)?.load(
                    Drawables.subscription_banner,
                    BannerImageListener(this))
        } else {
            view?.findViewById<ImageView?>(ViewIds.highlights_image)?.load(
                    highlightItem.imageUrl,
                    HighlightImageListener(this))
        }
    }

    // Changes the unselected overlay from the highlights if the 'position' is not the current image
    internal fun updateUnselectedOverlay(position: Int) {
        // Example: on the page with index 2, an event for position 2 hides the dimming overlay,
        // and any other position shows it.
        if (position == pageIndex) {
            view?.findViewById<View?>(ViewIds.highlights_unselected_overlay)?.apply { this.hide() }
        } else {
            view?.findViewById<View?>(ViewIds.highlights_unselected_overlay)?.apply { this.show() }
        }
    }

    // Dispatches the selected highlight
    internal fun dispatchHighlightSelection(highlightUrl: String?) {
        val activity = activity
        // The type check lets the fragment run in activities that do not implement the listener;
        // clicks in those activities are only logged.
        if (activity is OnHighlightSelectedListener) {
            // Null, empty and whitespace-only ids all count as an empty selection.
            if (highlightUrl.isNullOrBlank()) {
                activity.onEmptySelection()
            } else {
                activity.onHighlightSelected(highlightUrl)
            }
        } else {
            Log.e(TAG, "HighlightViewFragment used without a listener")
        }
    }

    /**
     * Implemented by the host activity to receive highlight selections.
     */
    interface OnHighlightSelectedListener {
        fun onHighlightSelected(highlightId: String)
        fun onEmptySelection()
    }

    companion object {
        /**
         * The argument keys written here must match the ones read in onCreateView and
         * onActivityCreated.
         */
        fun newInstance(highlightItem: HighlightItem, index: Int): HighlightsFragment {
            val fragment = HighlightsFragment()
            val arguments = Bundle()
            arguments.putParcelable("ARGUMENT_HIGHLIGHTITEM", highlightItem)
            arguments.putInt("ARGUMENT_PAGE_INDEX", index)
            fragment.arguments = arguments

            return fragment
        }
    }
}
