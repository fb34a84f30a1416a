/*
 * Error callback for the page-event subscription. It only logs the failure under the fragment's
 * tag, after which that subscription receives no further events.
 */
package com.drabeza.learning.core.highlights.view

import android.util.Log
import com.drabeza.learning.core.input.TAG
import rx.functions.Action1

internal class PageSelectionErrorAction(private val fragment: HighlightsFragment) : Action1<Throwable> {

    override fun call(error: Throwable) {
        Log.e(fragment.TAG, "Error receiving view pager selected page event", error)
    }
}
