/*
 * Hosts the subscribe/restore flow. It reads the "IS_SUBSCRIBE" extra written by createIntent,
 * shows a SubscribeRestoreChooseModeFragment for the matching SubscribeMode in
 * subscribe_container, and sets a matching action bar title. The navigator is built with the
 * activity's fragment manager and passed to that fragment, so later screens are placed in the same
 * container. Activity results go first to the Kiwi Google Play purchase implementation, and only
 * results it does not handle reach the base class. On destroy, that same implementation's purchase
 * flow is disposed.
 */
package com.drabeza.learning.core.presentation.billing.subscriberestore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import com.drabeza.learning.core.HubApplication
import com.drabeza.kiwi.sdk.provider.purchase.google.api.impl.KiwiPurchaseGooglePlayImpl
import com.drabeza.learning.core.AnimRes
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.presentation.base.BaseActivity
import com.drabeza.learning.core.presentation.billing.subscriberestore.navigation.FragmentSubscribeRestoreLauncher
import com.drabeza.learning.core.presentation.billing.subscriberestore.choosemode.SubscribeRestoreChooseModeFragment

class SubscribeActivity : BaseActivity() {

    /**
     * Built when the activity object is constructed, before onCreate. The fragment receives it so
     * it can swap screens inside subscribe_container with the given enter and exit animations.
     */
    private val navigator = FragmentSubscribeRestoreLauncher(
            supportFragmentManager,
            ViewIds.subscribe_container,
            AnimRes.slide_in_right,
            AnimRes.slide_out_left)

    /**
     * False maps to RESTORE, so a missing extra opens the screen in restore mode.
     */
    private fun createPresenter(isSubscribe: Boolean): Fragment {
        val mode = if (isSubscribe) SubscribeMode.SUBSCRIBE else SubscribeMode.RESTORE
        return SubscribeRestoreChooseModeFragment.newInstance(mode, navigator)
    }

    /**
     * The purchase SDK sees the result first, and a true return means it consumed it. On false,
     * the result falls through to the default handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!KiwiPurchaseGooglePlayImpl.getInstance(this, HubApplication.getInstance().kiwiSdk)
                        .handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(LayoutIds.activity_subscribe)
        // A missing extras bundle and a missing key both give false, which means restore mode.
        val isSubscribe = intent.extras?.getBoolean("IS_SUBSCRIBE", false) ?: false
        putFragmentOnScreen(createPresenter(isSubscribe), ViewIds.subscribe_container)
    }

    override fun onDestroy() {
        // This uses the same getInstance call as onActivityResult and releases the flow before
        // super.onDestroy runs.
        KiwiPurchaseGooglePlayImpl.getInstance(this, HubApplication.getInstance().kiwiSdk).disposePurchaseFlow()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            // The up arrow enabled in configureActionBar acts like back, and returning true marks
            // the item as handled.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun configureActionBar(actionBar: ActionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true)
        // Reads the same extra as onCreate, so the title always agrees with the fragment's mode.
        val isSubscribe = intent?.extras?.getBoolean("IS_SUBSCRIBE", false) ?: false
        actionBar.setTitle(getString(if (isSubscribe) StringResourceIds.subscribe_title_subscribe else
                                    StringResourceIds.subscribe_title_restore))
        actionBar.setDisplayShowTitleEnabled(true)
    }

    companion object {

        /**
         * Only mode.isSubscribe is stored, and createPresenter rebuilds the enum from that
         * boolean.
         */
        fun createIntent(context: Context, mode: SubscribeMode): Intent {
            val intent = Intent(context, SubscribeActivity::class.java)
            intent.putExtra("IS_SUBSCRIBE", mode.isSubscribe)
            return intent
        }
    }
}
