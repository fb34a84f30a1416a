package com.drabeza.learning.core.presentation.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.apsalar.sdk.Apsalar
import com.drabeza.learning.core.HubApplication
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.input.replaceAndCommitTransaction
import com.drabeza.learning.core.tracking.screen.TrackedActivity
import com.drabeza.learning.core.util.theme.ConfigurationUtils

/**
 * Contains basic functionality for activities
 *
 * If the layout has a Toolbar with id ViewIds.toolbar, it is used as the support action bar
 */
abstract class BaseActivity : TrackedActivity(){


    /**
     * Sets this Activity up with the toolbar, if it exists
     */
    private fun setupToolbar(){

        // Layouts without this toolbar give null, and the action bar then comes from the theme, if
        // it has one.
        val toolbar = findViewById(ViewIds.toolbar) as Toolbar?

        if(toolbar != null) {
            setSupportActionBar(toolbar)
        }

        // Read after setSupportActionBar so that it reflects the toolbar just installed.
        val supportActionBar = supportActionBar

        if (supportActionBar != null) {

            supportActionBar.setTitle(toolbar?.title)
            supportActionBar.setDisplayShowTitleEnabled(false)
            // The subclass hook runs last, so its settings override the defaults set above.
            configureActionBar(supportActionBar)
        }

    }

    /**
     *  Override this method to better configure support [ActionBar]
     */
    protected open fun configureActionBar(actionBar: ActionBar){

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val configuration = resources.configuration
        if (ConfigurationUtils.isLargeScreen(configuration)) {
            // Large screens are locked into landscape
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    override fun onPause() {
        super.onPause()

        Apsalar.unregisterApsalarReceiver()
    }

    override fun onStart() {
        super.onStart()

        // The callbacks are fetched again on every start and stop rather than kept in a field.
        val callbacks = HubApplication.getInstance(this)
        callbacks.onActivityStarted()
    }

    override fun onStop() {
        super.onStop()

        val callbacks = HubApplication.getInstance(this)
        callbacks.onActivityStopped()
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)

        // Every setContentView variant sets up the toolbar after the view is set, because the
        // toolbar can only be found once the view exists.
        setupToolbar()
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        setupToolbar()

    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        super.setContentView(view, params)
        setupToolbar()
    }


    /**
     * Smaller screens are pinned to portrait here, while large screens keep the landscape lock
     * from onCreate.
     */
    protected fun getTimeTracker2() {
        val configuration = resources.configuration
        if (!ConfigurationUtils.isLargeScreen(configuration)) {
            // Block specific orientation just for smaller screen Activities
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Helper method: puts [fragment] on [containerId]
     */
    protected fun putFragmentOnScreen(fragment: Fragment, containerId: Int, bundle: Bundle? = null) {
        // A null bundle leaves the fragment's existing arguments untouched.
        bundle?.let { fragment.arguments = bundle }

        supportFragmentManager.replaceAndCommitTransaction(containerId, fragment)
    }

}
