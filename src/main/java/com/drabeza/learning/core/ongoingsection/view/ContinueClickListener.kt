/*
 * Forwards taps on the section action to the fragment's presenter, and does nothing while no
 * presenter exists.
 */
package com.drabeza.learning.core.ongoingsection.view

import android.view.View

internal class ContinueClickListener(private val fragment: OngoingSectionFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        OngoingSectionFragment.presenterOf(fragment)?.onContinueClick()
    }
}
