/*
 * Hosts the billing flow. On creation it builds a BillingFragment from the two URL extras, then
 * forwards activity results and back presses to that fragment. When the fragment reports through
 * FlowListener that the flow has finished, the activity ends with the given result code.
 * createIntent supplies the extras the fragment reads.
 */
package com.drabeza.blockbuilder.billing.flow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.drabeza.blockbuilder.core.extensions.finishWithResult
import com.drabeza.blockbuilder.flow.BaseFlowActivity

class BillingActivity : BaseFlowActivity(), BillingFragment.FlowListener {
    
    var billingFragment: BillingFragment? = null
        private set
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        
        // Every result reaches the fragment, which decides by request code what to act on.
        billingFragment?.handleActivityResult(requestCode, resultCode, data)
    }
    
    override fun onBackPressed() {
        // Without a fragment the back press is swallowed
        val wasHandled = billingFragment?.onBackPressed() != false
        
        // Only an explicit false from the fragment lets the default back behaviour run.
        if (!wasHandled) {
            super.onBackPressed()
        }
    }
    
    override fun onBillingFlowFinished(resultCode: Int) {
        finishWithResult(resultCode)
    }
    
    private fun displayBillingFragment() {
        // Missing extras become empty strings, so the fragment always gets non-null URLs.
        val termsOfUseUrl = intent?.getStringExtra(Extra.TERMS_OF_USE_URL).orEmpty()
        val privacyPolicyUrl = intent?.getStringExtra(Extra.PRIVACY_POLICY_URL).orEmpty()
    
        val fragment = BillingFragment.newInstance(termsOfUseUrl, privacyPolicyUrl)
        // Kept so that onActivityResult and onBackPressed can reach the fragment; it stays null
        // until onCreate has run.
        billingFragment = fragment
        
        displayInitialFragment(fragment)
    }
    
    
    /*
    | Compainon Object
    */
    
    companion object {
        fun createIntent(context: Context, termsOfUseUrl: String, privacyPolicyUrl: String) =
            Intent(context, BillingActivity::class.java)
                .putExtra(Extra.TERMS_OF_USE_URL, termsOfUseUrl)
                .putExtra(Extra.PRIVACY_POLICY_URL, privacyPolicyUrl)
    }
    
    private object Extra {
        const val TERMS_OF_USE_URL = "TERMS_OF_USE_URL"
        const val PRIVACY_POLICY_URL = "PRIVACY_POLICY_URL"
    }
    
    
    /*
    | Life cycle
    */
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        displayBillingFragment()
    }
}
