/*
 * Drives the multi-stage billing flow inside its host activity. On creation it reads the terms and
 * privacy URLs, refuses to run without a logged-in user, and shows the payment option stage. Each
 * finished stage hands back an Intent whose NEXT_SCREEN extra picks the next stage and carries its
 * inputs, or else the flow ends with a result code sent to the FlowListener activity. Google Play
 * purchase results arrive from the activity through handleActivityResult and go to the lazily
 * built purchase client.
 */
package com.drabeza.blockbuilder.billing.flow

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.drabeza.blockbuilder.auth.AuthModule
import com.drabeza.blockbuilder.auth.provideAuthModule
import com.drabeza.blockbuilder.billing.configuration.BillingConfigurationSku
import com.drabeza.blockbuilder.billing.configuration.BillingConfigurationSkuGroup
import com.drabeza.blockbuilder.billing.exception.BillingFlowException
import com.drabeza.blockbuilder.billing.flow.chooseCarrierPlan.view.ChooseCarrierPlanFragment
import com.drabeza.blockbuilder.billing.flow.chooseGooglePlayPlan.view.ChooseGooglePlayPlanFragment
import com.drabeza.blockbuilder.billing.flow.choosePaymentOption.view.ChoosePaymentOptionFragment
import com.drabeza.blockbuilder.billing.flow.inputMsisdnBilling.view.InputMsisdnBillingFragment
import com.drabeza.blockbuilder.billing.flow.inputPincodeBilling.view.InputPincodeBillingFragment
import com.drabeza.blockbuilder.billing.flow.redeemGiftCard.view.RedeemGiftCardFragment
import com.drabeza.blockbuilder.billing.flow.subscriptionCreated.view.SubscriptionCreatedSuccessfullyFragment
import com.drabeza.blockbuilder.billing.provideKiwiPurchaseGooglePlay
import com.drabeza.blockbuilder.flow.BaseFlowFragment
import com.drabeza.blockbuilder.flow.StageFragment
import com.drabeza.kiwi.sdk.provider.purchase.google.api.KiwiPurchaseGooglePlay

class BillingFragment : BaseFlowFragment() {
    
    /**
     * Set from the host activity in extractExtras; it is null when the activity does not implement
     * FlowListener, and then finishing the flow does nothing.
     */
    private var flowListener: FlowListener? = null
    private var termsOfUseUrl: String = ""
    private var privacyPolicyUrl: String = ""
    
    private val authModule: AuthModule by lazy { provideAuthModule() }
    /**
     * Built on first use, which is the first forwarded Google Play result.
     */
    private val kiwiPurchaseGooglePlay: KiwiPurchaseGooglePlay by lazy { provideKiwiPurchaseGooglePlay() }
    
    private fun displayChooseCarrierPlanFragment() = navigateTo(ChooseCarrierPlanFragment.newInstance(termsOfUseUrl, privacyPolicyUrl))
    private fun displayChooseGooglePlayPlanFragment() = navigateTo(ChooseGooglePlayPlanFragment.newInstance(termsOfUseUrl, privacyPolicyUrl))
    private fun displayChoosePaymentOptionFragment() = navigateTo(ChoosePaymentOptionFragment.newInstance(), true)
    
    private fun displayInputMsisdnFragment(selectedGroup: BillingConfigurationSkuGroup, renewPeriodText: String, renewPeriodPrice: String) {
        navigateTo(InputMsisdnBillingFragment.newInstance(selectedGroup, renewPeriodText, renewPeriodPrice))
    }
    
    private fun displayInputPincodeFragment(selectedSku: BillingConfigurationSku, renewPeriodText: String, renewPeriodPrice: String, msisdn: Long) {
        navigateTo(InputPincodeBillingFragment.newInstance(selectedSku, renewPeriodText, renewPeriodPrice, msisdn))
    }
    
    private fun displayRedeemGiftCardFragment() = navigateTo(RedeemGiftCardFragment.newInstance(termsOfUseUrl, privacyPolicyUrl))
    
    private fun displaySuccessFragment() = navigateTo(SubscriptionCreatedSuccessfullyFragment.newInstance())
    
    
    private fun extractExtras() {
        // Absent arguments fall back to empty strings; these values are passed on to the plan and
        // gift card stages.
        termsOfUseUrl = arguments?.getString(Argument.TERMS_OF_USE_URL).orEmpty()
        privacyPolicyUrl = arguments?.getString(Argument.PRIVACY_POLICY_URL).orEmpty()
        
        flowListener = activity as? FlowListener
    }
    
    private fun finishWithResult(resultCode: Int) {
        flowListener?.onBillingFlowFinished(resultCode)
    }
    
    /**
     * Maps a finished stage's Intent to the next step. No Intent finishes with RESULT_OK. An
     * Intent without NEXT_SCREEN matches no branch, so nothing happens. A NEXT_SCREEN value that
     * is not a Navigation casts to null and cancels the flow. Navigation.NULL finishes with
     * RESULT_OK.
     */
    private fun handleFinishedState(data: Intent?) {
        when {
            data == null -> finishWithResult(Activity.RESULT_OK)
            
            data.hasExtra("NEXT_SCREEN") -> {
                val nextScreen = data.getSerializableExtra("NEXT_SCREEN") as? Navigation
                
                when (nextScreen) {
                    null -> finishWithResult(Activity.RESULT_CANCELED)
    
                    Navigation.GOOGLE_PLAY_SCREEN -> displayChooseGooglePlayPlanFragment()
                    Navigation.CARRIER_SCREEN -> displayChooseCarrierPlanFragment()
    
                    Navigation.INPUT_PINCODE -> {
                        val renewPeriodText = data.getStringExtra(Extra.RENEW_PERIOD_TEXT)
                        val renewPeriodPrice = data.getStringExtra(Extra.RENEW_PERIOD_PRICE)
                        // An absent MSISDN arrives as 0.
                        val msisdn = data.getLongExtra(Extra.MSISDN, 0L)
                        val selectedSku = data.getParcelableExtra<BillingConfigurationSku>(Extra.SELECTED_SKU)
                        
                        displayInputPincodeFragment(selectedSku, renewPeriodText, renewPeriodPrice, msisdn)
                    }
    
                    Navigation.INPUT_MSISDN -> {
                        val renewPeriodText = data.getStringExtra(Extra.RENEW_PERIOD_TEXT)
                        val renewPeriodPrice = data.getStringExtra(Extra.RENEW_PERIOD_PRICE)
                        // Reads the SELECTED_SKU key, which holds the same string as
                        // SELECTED_SKU_GROUP, so the group is found whichever of the two constants
                        // the stage used.
                        val selectedSkuGroup = data.getParcelableExtra<BillingConfigurationSkuGroup>(Extra.SELECTED_SKU)
    
                        displayInputMsisdnFragment(selectedSkuGroup, renewPeriodText, renewPeriodPrice)
                    }
                    
                    Navigation.SUCCESS -> displaySuccessFragment()
                    
                    Navigation.REDEEM_GIFT_CARD -> displayRedeemGiftCardFragment()
    
                    Navigation.NULL -> finishWithResult(Activity.RESULT_OK)
                }
            }
        }
    }
    
    
    /*
    | Helpers
    */
    
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code is ignored here.
        when (requestCode) {
            // Request code of the Google Play purchase flow
            6482 -> {
                kiwiPurchaseGooglePlay.handleActivityResult(requestCode, resultCode, data)
            }
        }
    }
    
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        
        // Extras are read first so that the listener and URLs are set before any stage can finish;
        // the login check runs before the first stage, so a logged-out user never sees one.
        extractExtras()
        assertUserIsLoggedIn()
        
        displayChoosePaymentOptionFragment()
    }
    
    override fun onStageStateChanged(stageState: StageFragment.StageState) {
        // Only the Finished state moves the flow on; all other states are ignored.
        when (stageState) {
            is StageFragment.StageState.Finished -> handleFinishedState(stageState.data)
            else -> Unit
        }
    }
    
    @SuppressLint("CheckResult")
    private fun assertUserIsLoggedIn() {
        // blockingGet waits on the calling thread, here the main thread, until the auth module
        // answers.
        val userIsNotLogged = authModule.isUserNotLogged().blockingGet()
        
        if (userIsNotLogged) {
            // Thrown from onActivityCreated, so it propagates out of the fragment lifecycle
            // instead of being reported to the listener.
            throw BillingFlowException("User is not logged. Billing flow can only be used with logged in users")
        }
    }
    
    
    /*
    | Enums
    */
    
    enum class Navigation {
        /**
         * Stages send these as the serializable NEXT_SCREEN extra; NULL ends the flow
         * successfully, unlike an unreadable value, which cancels it.
         */
        GOOGLE_PLAY_SCREEN, CARRIER_SCREEN, INPUT_PINCODE, INPUT_MSISDN, SUCCESS, NULL, REDEEM_GIFT_CARD
    }
    
    
    /*
    | Compainon Object
    */
    
    interface FlowListener {
        fun onBillingFlowFinished(resultCode: Int)
    }
    
    object Extra {
        const val SELECTED_SKU_GROUP = "SELECTED_SKU"
        /**
         * Both keys share one string, so a SKU and a SKU group cannot be stored in the same Intent
         * at once.
         */
        const val SELECTED_SKU = "SELECTED_SKU"
        const val MSISDN = "MSISDN"
        const val RENEW_PERIOD_TEXT = "RENEW_PERIOD_TEXT"
        const val RENEW_PERIOD_PRICE = "RENEW_PERIOD_PRICE"
    }
    
    private object Argument {
        const val TERMS_OF_USE_URL = "TERMS_OF_USE_URL"
        const val PRIVACY_POLICY_URL = "PRIVACY_POLICY_URL"
    }
    
    companion object {
        /**
         * The URLs travel in the arguments bundle and are read back in extractExtras.
         */
        fun newInstance(termsOfUseUrl: String, privacyPolicyUrl: String) =
            BillingFragment().apply {
                arguments = Bundle().apply {
                    putString(Argument.TERMS_OF_USE_URL, termsOfUseUrl)
                    putString(Argument.PRIVACY_POLICY_URL, privacyPolicyUrl)
                }
            }
    }
}
