/*
 * Hosts the gift card deep-link flow. createIntent packs two URLs, the gift card string and a
 * confirm-simulation flag into extras. onCreate unpacks them into a DeepLinkGiftCardFragment,
 * which is shown as the initial fragment. The fragment reports its end through FlowListener, and
 * the activity then finishes with the given return code. Back presses go to the fragment first.
 */
package com.drabeza.blockbuilder.deeplink.giftcard.flow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.drabeza.blockbuilder.core.extensions.finishWithResult
import com.drabeza.blockbuilder.flow.BaseFlowActivity

class DeepLinkGiftCardActivity : BaseFlowActivity(), DeepLinkGiftCardFragment.FlowListener {

    var deepLinkGiftCardFragment: DeepLinkGiftCardFragment? = null

    companion object {

        /**
         * Return code the flow finishes with when a stage fails with UserNotLoggedException.
         */
        const val USER_NOT_LOGGED_ERROR_CODE = 5589

        fun createIntent(context: Context, termsOfUseUrl: String,
                         privacyPolicyUrl: String,
                         deepLinkGiftCard: String,
                         simulateConfirmClick: Boolean = false
        ): Intent {
            return Intent(context, DeepLinkGiftCardActivity::class.java)
                .putExtra(Extra.TERMS_OF_USE_URL, termsOfUseUrl)
                .putExtra(Extra.PRIVACY_POLICY_URL, privacyPolicyUrl)
                .putExtra(Extra.DEEP_LINK_GIFT_CARD, deepLinkGiftCard)
                .putExtra(Extra.SIMULATE_CONFIRM_CLICK, simulateConfirmClick)
        }
    }

    private object Extra {
        const val TERMS_OF_USE_URL = "TERMS_OF_USE_URL"
        const val PRIVACY_POLICY_URL = "PRIVACY_POLICY_URL"
        const val DEEP_LINK_GIFT_CARD = "DEEP_LINK_GIFT_CARD"
        const val SIMULATE_CONFIRM_CLICK = "SIMULATE_CONFIRM_CLICK"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        displayDeepLinkGiftCardFragment()
    }

    private fun displayDeepLinkGiftCardFragment() {
        // Missing extras default to empty strings and false instead of failing, so the fragment
        // always receives non-null arguments.
        val termsOfUseUrl = intent?.getStringExtra(Extra.TERMS_OF_USE_URL) ?: ""
        val privacyPolicyUrl = intent?.getStringExtra(Extra.PRIVACY_POLICY_URL) ?: ""
        val deepLinkGiftCard = intent?.getStringExtra(Extra.DEEP_LINK_GIFT_CARD) ?: ""
        val simulateConfirmClick = intent?.getBooleanExtra(Extra.SIMULATE_CONFIRM_CLICK,false) ?: false
        deepLinkGiftCardFragment =
            DeepLinkGiftCardFragment.newInstance(termsOfUseUrl, privacyPolicyUrl, deepLinkGiftCard, simulateConfirmClick)
        displayInitialFragment(deepLinkGiftCardFragment!!)
    }

    override fun onDeepLinkGiftCardFlowFinished(returnCode: Int) {
        finishWithResult(returnCode)
    }

    override fun onBackPressed() {
        // The default back handling runs only when the fragment returns false. A true result, or a
        // null fragment, skips super.
        if (deepLinkGiftCardFragment?.onBackPressed() == false)
            super.onBackPressed()
    }

}
