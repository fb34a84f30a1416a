/*
 * Replaces the fragment in a container, with fade animations for entering, exiting and back-stack
 * pops.
 */
package com.drabeza.blockbuilder.core.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.drabeza.blockbuilder.core.R

internal fun FragmentActivity.displayFragment(containerId: Int, fragment: Fragment) {
    supportFragmentManager
        .beginTransaction()
        .apply {

            setCustomAnimations(
                R.anim.abc_fade_in,
                R.anim.abc_fade_out,
                R.anim.abc_fade_in,
                R.anim.abc_fade_out
            )
            replace(containerId, fragment)
            // Adding the transaction to the back stack lets Back restore the previous fragment;
            // commit runs asynchronously.
            addToBackStack(null)
        }
        .commit()
}
