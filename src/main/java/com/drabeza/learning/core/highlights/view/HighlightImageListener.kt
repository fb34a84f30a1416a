/*
 * Image-load callback for a regular highlight image. After a successful load it shows the gradient
 * overlay, which makes the page clickable through its listener; failures are only logged.
 */
package com.drabeza.learning.core.highlights.view

import android.util.Log
import android.view.View
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.database.ResultCallback
import com.drabeza.learning.core.input.TAG
import com.drabeza.learning.core.input.show

internal class HighlightImageListener(private val fragment: HighlightsFragment) : ResultCallback {

    override fun onSuccess() {
        fragment.view?.findViewById<View?>(ViewIds.highlights_gradient_overlay)?.apply { this.show() }
    }

    override fun onError() {
        Log.e(TAG, "Error loading highlight image")
    }
}
