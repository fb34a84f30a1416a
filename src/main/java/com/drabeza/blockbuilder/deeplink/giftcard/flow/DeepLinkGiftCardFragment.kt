/*
 * Runs the gift card redeem flow as a sequence of stages. After reading its arguments in
 * onActivityCreated, it navigates to the redeem stage and then reacts to stage state changes. A
 * finished stage either advances to the success stage or ends the flow with OK or CANCELED,
 * depending on a NEXT_SCREEN navigation extra. A not-logged-in error ends the flow with the
 * activity's dedicated code. Results reach the host activity through FlowListener.
 */
package com.drabeza.blockbuilder.deeplink.giftcard.flow

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.drabeza.blockbuilder.deeplink.giftcard.flow.deepLinkRedeemGiftCard.UserNotLoggedException
import com.drabeza.blockbuilder.deeplink.giftcard.flow.deepLinkRedeemGiftCard.view.DeepLinkGiftCardSuccessfullyRedeemedFragment
import com.drabeza.blockbuilder.deeplink.giftcard.flow.deepLinkRedeemGiftCard.view.DeepLinkRedeemGiftCardFragment
import com.drabeza.blockbuilder.flow.BaseFlowFragment
import com.drabeza.blockbuilder.flow.StageFragment

class DeepLinkGiftCardFragment : BaseFlowFragment() {

    companion object {
        fun newInstance(
            termsOfUseUrl: String,
            privacyPolicyUrl: String,
            deepLinkGiftCard: String,
            simulateConfirmClick: Boolean
        ): DeepLinkGiftCardFragment {
            val deepLinkGiftCardFragment = DeepLinkGiftCardFragment()
            val argumentsBundle = Bundle()
            argumentsBundle.putString(Argument.TERMS_OF_USE_URL, termsOfUseUrl)
            argumentsBundle.putString(Argument.PRIVACY_POLICY_URL, privacyPolicyUrl)
            argumentsBundle.putString(Argument.DEEP_LINK_GIFT_CARD, deepLinkGiftCard)
            argumentsBundle.putBoolean(Argument.SIMULATE_CONFIRM_CLICK, simulateConfirmClick)
            deepLinkGiftCardFragment.arguments = argumentsBundle
            return deepLinkGiftCardFragment
        }
    }

    /**
     * Set from the host activity in extractExtras. It stays null if the activity does not
     * implement FlowListener, and then finishWithResult does nothing.
     */
    private var flowListener: FlowListener? = null
    private var termsOfUseUrl = ""
    private var privacyPolicyUrl = ""
    private var deepLinkGiftCard = ""
    private var simulateConfirmClick = false

    private object Argument {
        const val TERMS_OF_USE_URL = "TERMS_OF_USE_URL"
        const val PRIVACY_POLICY_URL = "PRIVACY_POLICY_URL"
        const val DEEP_LINK_GIFT_CARD = "DEEP_LINK_GIFT_CARD"
        const val SIMULATE_CONFIRM_CLICK = "SIMULATE_CONFIRM_CLICK"
    }

    /**
     * Values expected in the serializable NEXT_SCREEN extra of a finished stage's data.
     */
    enum class Navigation {

        SUCCESS,

        NULL
    }

    interface FlowListener {
        fun onDeepLinkGiftCardFlowFinished(returnCode: Int)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Arguments must be read first, because the redeem stage is built from these fields.
        extractExtras()
        displayDeepLinkRedeemGiftCardFragment()
    }

    private fun extractExtras() {
        termsOfUseUrl = arguments?.getString(Argument.TERMS_OF_USE_URL) ?: ""
        privacyPolicyUrl = arguments?.getString(Argument.PRIVACY_POLICY_URL) ?: ""
        flowListener = activity as? FlowListener
        deepLinkGiftCard = arguments?.getString(Argument.DEEP_LINK_GIFT_CARD) ?: ""
        simulateConfirmClick = arguments?.getBoolean(Argument.SIMULATE_CONFIRM_CLICK) ?: false
    }

    private fun displayDeepLinkRedeemGiftCardFragment() {
        navigateTo(
            DeepLinkRedeemGiftCardFragment.newInstance(
                termsOfUseUrl,
                privacyPolicyUrl,
                deepLinkGiftCard,
                simulateConfirmClick),
            sticky = false
        )
    }

    private fun displayDeepLinkGiftCardSuccessfullyRedeemedFragment() {
        navigateTo(
            DeepLinkGiftCardSuccessfullyRedeemedFragment.newInstance()
        )
    }

    private fun finishWithResult(returnCode: Int) {
        flowListener?.onDeepLinkGiftCardFlowFinished(returnCode)
    }

    override fun onStageStateChanged(stageState: StageFragment.StageState) {
        // Stage states other than Finished and Error are ignored.
        when (stageState) {
            is StageFragment.StageState.Finished -> handleFinishedState(stageState.data)
            is StageFragment.StageState.Error -> handleErrorState(stageState.throwable)
            else -> Unit
        }
    }

    private fun handleFinishedState(data: Intent?) {
        // A finished stage without result data counts as success.
        if (data == null)
            finishWithResult(Activity.RESULT_OK)
        else {
            // Data without a NEXT_SCREEN extra matches no branch, so the flow neither advances nor
            // finishes.
            when {
                data.hasExtra("NEXT_SCREEN") -> {
                    // The safe cast turns a value that is not a Navigation into null, which leads
                    // to RESULT_CANCELED. For example, SUCCESS shows the success stage and NULL
                    // finishes with RESULT_OK.
                    when (data.getSerializableExtra("NEXT_SCREEN") as? Navigation) {
                        Navigation.SUCCESS -> displayDeepLinkGiftCardSuccessfullyRedeemedFragment()
                        Navigation.NULL -> finishWithResult(Activity.RESULT_OK)
                        else -> finishWithResult(Activity.RESULT_CANCELED)
                    }
                }
            }
        }
    }

    private fun handleErrorState(error: Throwable?) {
        // Only UserNotLoggedException is acted on; any other error, or null, is ignored here.
        when (error) {
            is UserNotLoggedException -> finishWithResult(
                DeepLinkGiftCardActivity.USER_NOT_LOGGED_ERROR_CODE
            )
        }
    }
}
