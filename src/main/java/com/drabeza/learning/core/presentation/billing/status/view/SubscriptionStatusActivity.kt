/*
 * Screen that hosts SubscriptionStatusFragment. onCreate sets a layout and hands a fresh fragment
 * to the container, and the action bar gets an up arrow and a title from a string resource. All
 * subscription status work happens in the fragment.
 */
package com.drabeza.learning.core.presentation.billing.status.view

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.FragmentActivity
import com.drabeza.learning.core.LayoutIds
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.presentation.base.BaseActivity

class SubscriptionStatusActivity : BaseActivity() {

    companion object Launcher {

        /**
         * Builds an explicit intent for this activity; callers start it themselves.
         */
        fun createIntent(hostActivity: FragmentActivity?): Intent =
                Intent(hostActivity, SubscriptionStatusActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_subscription_status)

        // savedInstanceState is not checked, so a newly created fragment is passed here on every
        // onCreate, including recreation.
        putFragmentOnScreen(SubscriptionStatusFragment.newInstance(), ViewIds.subscription_status_container)
    }

    override fun configureActionBar(actionBar: ActionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setTitle(getString(StringResourceIds.billing_status_toolbar_title))
        actionBar.setDisplayShowTitleEnabled(true)
    }
}
