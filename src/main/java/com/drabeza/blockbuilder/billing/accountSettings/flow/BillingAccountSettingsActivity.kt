package com.drabeza.blockbuilder.billing.accountSettings.flow

import android.os.Bundle
import com.drabeza.blockbuilder.core.extensions.finishWithResult
import com.drabeza.blockbuilder.flow.BaseFlowActivity

/**
 * BillingAccountSettingsActivity is used to show the BillingAccountSettingsFragment.
 * When the user presses the back button, it will validate if the back can be handled by Fragment;
 * if not, it will close this activity
 */
class BillingAccountSettingsActivity : BaseFlowActivity() {

    /**
     * variable used to host the instance of BillingAccountSettingsFragment
     */
    private var billingAccountSettingsFragment: BillingAccountSettingsFragment? = null

    /**
     * method for display the BillingAccountSettingsFragment in our dynamic UI
     */
    private fun displayBillingAccountSettingsFragment() {
        // The reference is kept so onBackPressed can delegate to this fragment.
        billingAccountSettingsFragment = BillingAccountSettingsFragment.newInstance()
        // The fragment was assigned on the line above, so it is non-null here.
        displayInitialFragment(initialFragment = billingAccountSettingsFragment!!)
    }

    /**
     * method called automatically by OS when user press the back button
     */
    override fun onBackPressed() {
        // If the fragment handled back (true), the activity stays open. If the reference is null,
        // the comparison is false, so the activity does not finish either.
        if (billingAccountSettingsFragment?.onBackPressed() == false) {
            finishWithResult(RESULT_OK)
        }
    }

    /**
     * method called automatically by OS when activity is created, in this scope
     * we handle the display of BillingAccountSettingsFragment
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This also runs on recreation when savedInstanceState is non-null, so a new fragment is
        // displayed each time.
        displayBillingAccountSettingsFragment()
    }
}
