/*
 * Base tracked fragment that creates its presenter through PresenterFactory in onActivityCreated,
 * then forwards each lifecycle callback and activity result to it, always after the super call. It
 * also provides helpers that replace or remove fragments through the host activity's support
 * fragment manager. Neither helper reaches a fragment manager while this fragment has no activity.
 */
package com.drabeza.learning.core.presentation.base

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.drabeza.learning.core.input.removeAndCommitTransaction
import com.drabeza.learning.core.input.replaceAndCommitTransaction
import com.drabeza.learning.core.tracking.screen.TrackedFragment
import com.drabeza.learning.core.view.PresenterFactory

abstract class BaseLegacyFragment<Presenter : com.drabeza.learning.core.view.Presenter> : TrackedFragment(), PresenterFactory<Presenter> {

    /**
     * Other classes can read this but only this class sets it; it stays null before
     * onActivityCreated, so earlier callbacks skip the presenter.
     */
    var presenter: Presenter? = null
        private set

    /**
     * Helper method: puts [fragment] on [containerId] of the activity's fragment manager
     */
    protected fun putFragmentOnScreen(fragment: Fragment, containerId: Int, bundle: Bundle? = null) {
        // Arguments are set before the activity check, so a passed bundle replaces the fragment's
        // arguments even when nothing is committed.
        bundle?.let { fragment.arguments = bundle }

        if (activity == null) {
            return
        }

        activity?.supportFragmentManager?.replaceAndCommitTransaction( containerId, fragment)
    }

    /**
     * Helper method: attaches [fragment] on the activity's fragment manager
     */
    protected fun attachFragment(fragment: Fragment, add: Boolean) {
        // The add flag is passed unchanged to removeAndCommitTransaction; with no activity the
        // whole call is skipped.
        activity?.supportFragmentManager?.removeAndCommitTransaction(fragment, add)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        presenter = createPresenter(requireActivity())

        presenter?.onActivityCreated(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        presenter?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()

        presenter?.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        presenter?.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        presenter?.onPause()
    }

    override fun onResume() {
        super.onResume()

        presenter?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        presenter?.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()

        presenter?.onStart()
    }

    override fun onStop() {
        super.onStop()

        presenter?.onStop()
    }

}
