/*
 * Receives highlight lists from the interactor and forwards them to the view. When the billing
 * settings do not mark the user as subscribed, a subscription banner item is put first. A running
 * item count, which includes that banner, decides on completion whether the section is shown or
 * hidden.
 */
package com.drabeza.learning.core.highlights.subscriber

import android.util.Log
import com.drabeza.learning.core.data.billing.settings.BillingSettings
import com.drabeza.learning.core.domain.showcase.base.model.highlights.HighlightItem
import com.drabeza.learning.core.database.BaseSubscriber
import com.drabeza.learning.core.highlights.HighlightsView
import com.drabeza.learning.core.input.TAG

internal class HighlightsSubscriber(private val view: HighlightsView) : BaseSubscriber<List<HighlightItem>>() {

    /**
     * Sums the items across every onNext call, so several emissions add up.
     */
    private var itemCount = 0
    // Subscription banner put in front of the highlights for users without a subscription
    private val placeholder = HighlightItem("", "", "", "", "hub://subscription/", false)

    override fun onNext(highlights: List<HighlightItem>) {
        super.onNext(highlights)

        itemCount += highlights.size

        // Compares the stored setting text with "true"; any other value counts as not subscribed.
        val hasSubscription = BillingSettings.read(BillingSettings.Key.HAS_SUBSCRIPTION).equals(true.toString())
        if (hasSubscription) {
            view.showHighlights(highlights)
        } else {
            // The banner counts as an item, so a non-subscriber who receives an empty list still
            // ends with itemCount 1 and the section is shown.
            itemCount++
            val hl = mutableListOf<HighlightItem>()
            hl.add(placeholder)
            hl.addAll(highlights)
            view.showHighlights(hl)
        }
    }

    override fun onCompleted() {
        // Zero only when nothing was emitted, or when the user is subscribed and every emission
        // was empty.
        if (itemCount == 0) {
            view.hideContent()
        } else {
            view.showContent()
        }
    }

    override fun onError(error: Throwable) {
        // Under the Rx contract onCompleted does not follow an error, so the section's visibility
        // is left unchanged here.
        super.onError(error)
        Log.e(TAG, "Error while loading highlights", error)
    }
}
