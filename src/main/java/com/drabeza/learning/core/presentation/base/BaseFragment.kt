/*
 * Base dialog fragment that builds its presenter through its own PresenterFactory method once the
 * host activity exists, then forwards each lifecycle callback and activity result to it. Because
 * the presenter is created in onActivityCreated, any callback that runs earlier finds it null and
 * the safe call skips it. Every override calls super first and then the presenter.
 */
package com.drabeza.learning.core.presentation.base

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import com.drabeza.learning.core.view.PresenterFactory

abstract class BaseFragment<Presenter : com.drabeza.learning.core.view.Presenter> : AppCompatDialogFragment(), PresenterFactory<Presenter> {

    /**
     * Null until onActivityCreated; only this class can assign it.
     */
    protected var presenter: Presenter? = null
        private set

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A new presenter is created on every onActivityCreated call and replaces any previous
        // one.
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
