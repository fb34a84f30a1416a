/*
 * Hosts child stage fragments inside its own layout and receives their results as a
 * StageStateChangedListener. navigateTo records the fragment as currentFragment and replaces the
 * content area with a fade. Unless the change is sticky, it also pushes the change onto the child
 * back stack, which onBackPressed later pops.
 */
package com.drabeza.blockbuilder.flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseFlowFragment : Fragment(), StageFragment.StageStateChangedListener {

    var currentFragment: StageFragment? = null
        private set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_base, container, false)

    /**
     * With sticky true nothing is added to the back stack, so back skips over this stage: after A,
     * then sticky B, then C, popping C shows A.
     */
    protected fun navigateTo(fragment: StageFragment, sticky: Boolean = false) {
        currentFragment = fragment

        childFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.abc_fade_in,
                R.anim.abc_fade_out,
                R.anim.abc_fade_in,
                R.anim.abc_fade_out
            )
            replace(R.id.fragment_base_content, fragment)
            if (!sticky) {
                addToBackStack(null)
            }
        }.commit()
    }

    /**
     * Returns true when an entry was popped, so the caller should consume the back press; false
     * means the child stack is empty and the caller should handle it. The pop itself runs
     * asynchronously.
     */
    fun onBackPressed(): Boolean {
        return childFragmentManager.let {
            if (it.backStackEntryCount > 0) {
                it.popBackStack()
                true
            } else {
                false
            }
        }
    }
}
