/*
 * Image-load callback for the subscription banner. Once the bundled drawable loads, it reveals the
 * owning fragment's gradient overlay, which carries the click listener; failures are only logged.
 */
package com.drabeza.learning.core.highlights.view

import android.util.Log
import android.view.View
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.database.ResultCallback
import com.drabeza.learning.core.input.TAG
import com.drabeza.learning.core.input.show

internal class BannerImageListener(private val fragment: HighlightsFragment) : ResultCallback {

    override fun onSuccess() {
        // The fragment's view may be gone by the time loading ends, so a null view is skipped.
        fragment.view?.findViewById<View?>(ViewIds.highlights_gradient_overlay)?.apply { this.show() }
    }

    override fun onError() {
        Log.e(TAG, "Error loading highlight image")
    }
}
