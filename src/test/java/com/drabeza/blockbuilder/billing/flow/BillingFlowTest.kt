package com.drabeza.blockbuilder.billing.flow

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.blockbuilder.analytics.EventTracker
import com.drabeza.blockbuilder.analytics.base.AnalyticsEvent
import com.drabeza.blockbuilder.analytics.base.AnalyticsEventVersion
import com.drabeza.blockbuilder.analytics.base.Tracker
import com.drabeza.blockbuilder.billing.accountSettings.flow.BillingAccountSettingsActivity
import com.drabeza.blockbuilder.billing.accountSettings.flow.view.AccountSettingsFragment
import com.drabeza.blockbuilder.billing.flow.chooseCarrierPlan.view.ChooseCarrierPlanFragment
import com.drabeza.blockbuilder.billing.flow.chooseGooglePlayPlan.view.ChooseGooglePlayPlanFragment
import com.drabeza.blockbuilder.billing.flow.choosePaymentOption.view.ChoosePaymentOptionFragment
import com.drabeza.blockbuilder.billing.flow.inputMsisdnBilling.view.InputMsisdnBillingFragment
import com.drabeza.blockbuilder.billing.flow.inputPincodeBilling.view.InputPincodeBillingFragment
import com.drabeza.blockbuilder.billing.flow.redeemGiftCard.view.RedeemGiftCardFragment
import com.drabeza.blockbuilder.core.blockBuilder
import com.drabeza.blockbuilder.flow.BaseFlowFragment
import com.drabeza.blockbuilder.core.injection.provideKiwiSdk
import com.drabeza.blockbuilder.deeplink.giftcard.flow.DeepLinkGiftCardActivity
import com.drabeza.blockbuilder.deeplink.giftcard.flow.deepLinkRedeemGiftCard.view.DeepLinkRedeemGiftCardFragment
import com.drabeza.kiwi.sdk.KiwiTestServer
import com.drabeza.learning.core.MiscIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The billing flow of a signed-in user against the SDK's server stand-in, which never grants a
 * subscription: every payment path ends on its refusal, and the account settings show none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingFlowTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val activity by lazy { open(BillingActivity::class.java, BillingActivity.createIntent(app, "http://127.0.0.1/terms", "http://127.0.0.1/privacy")) }

    @Before
    fun signIn() {
        KiwiTestServer.configureApp()
        blockBuilder {
            setContext(app)
            setJsonResource(MiscIds.configuration)
            setRemoteJsonUrl("http://127.0.0.1:9/configuration.json")
            setUseEmbeddedConfigurationJson(true)
            setAnalyticsVersion(AnalyticsEventVersion.V1)
        }
        val auth = provideKiwiSdk().auth()
        auth.signUpWithEmailAndPassword("billing@example.com", "secret-1").get()
        auth.signInWithEmailAndPassword("billing@example.com", "secret-1").get()
    }

    private fun <T : FragmentActivity> open(type: Class<T>, intent: Intent): T = Robolectric.buildActivity(type, intent).setup().get()

    /** Waits for the flow's current stage to be a T that meets the condition. */
    private inline fun <reified T : Fragment> waitFor(flow: FragmentActivity = activity, condition: (T) -> Boolean = { true }): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            val stage = flow.supportFragmentManager.fragments.filterIsInstance<BaseFlowFragment>().single().childFragmentManager.fragments.lastOrNull()
            (stage as? T)?.takeIf(condition)?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("Stage ${T::class.simpleName} not reached")
    }

    private fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick()

    private fun Fragment.clickFirstPlan(recyclerId: Int, termsId: Int) {
        requireView().findViewById<CheckBox>(termsId).isChecked = true
        val recycler = requireView().findViewById<RecyclerView>(recyclerId)
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1000, 1000)
        recycler.getChildAt(0).findViewById<View>(R.id.item_clickable).performClick()
    }

    private fun visible(fragment: Fragment, id: Int) = fragment.requireView().findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun opensOnThePaymentOptionsTheConfigurationEnables() {
        val options = waitFor<ChoosePaymentOptionFragment>()
        listOf(R.id.choose_payment_subscribe_with_carrier, R.id.choose_payment_subscribe_with_giftcard,
            R.id.choose_payment_subscribe_with_google_play_button).forEach { assertTrue(visible(options, it)) }
    }

    @Test
    fun carrierPathEndsOnTheRefusedCharge() {
        waitFor<ChoosePaymentOptionFragment>().click(R.id.choose_payment_subscribe_with_carrier)
        waitFor<ChooseCarrierPlanFragment> { visible(it, R.id.choose_carrier_plan_content_layout) }
            .clickFirstPlan(R.id.choose_carrier_plan_plans_recycler, R.id.choose_carrier_plan_terms_check)

        val phoneStage = waitFor<InputMsisdnBillingFragment>()
        phoneStage.requireView().findViewById<EditText>(R.id.input_msisdn_billing_input).setText("11999990000")
        phoneStage.click(R.id.input_msisdn_billing_send_sms_button)

        val pinStage = waitFor<InputPincodeBillingFragment>()
        val pincode = KiwiTestServer.backend.pincodeFor(5511999990000L)
        pinStage.requireView().findViewById<EditText>(R.id.input_pincode_billing_pincode).setText(pincode)
        pinStage.click(R.id.input_pincode_billing_confirm_button)

        waitFor<InputPincodeBillingFragment> { visible(it, R.id.input_pincode_billing_error_layout) }
        assertEquals(activity.getString(R.string.input_pincode_billing_error_billing_platform),
            pinStage.requireView().findViewById<TextView>(R.id.input_pincode_billing_error_title).text.toString())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun giftCardIsRefusedAndAnEmptyCodeBeforeSending() {
        waitFor<ChoosePaymentOptionFragment> { visible(it, R.id.choose_payment_subscribe_with_giftcard) }
            .click(R.id.choose_payment_subscribe_with_giftcard)
        val giftCardStage = waitFor<RedeemGiftCardFragment>()
        giftCardStage.requireView().findViewById<CheckBox>(R.id.redeem_gift_card_check).isChecked = true
        giftCardStage.click(R.id.redeem_gift_card_confirm)
        // An empty code is refused on the spot, before anything is sent.
        assertEquals(activity.getString(R.string.redeem_gift_card_invalid_code_text),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        assertFalse(visible(giftCardStage, R.id.redeem_gift_card_loading_layout))

        giftCardStage.requireView().findViewById<EditText>(R.id.redeem_gift_card_edit).setText("ABCD1234EFGH")
        giftCardStage.click(R.id.redeem_gift_card_confirm)

        waitFor<RedeemGiftCardFragment> { visible(it, R.id.redeem_gift_card_error_layout) }
        assertFalse(activity.isFinishing)
    }

    @Test
    fun googlePlayReportsBillingUnavailable() {
        val billingLog = mutableListOf<String>()
        EventTracker.registerTracker(object : Tracker {
            override fun track(event: AnalyticsEvent) {
                event.params["message"]?.let { billingLog.add(it) }
            }
        })
        waitFor<ChoosePaymentOptionFragment>().click(R.id.choose_payment_subscribe_with_google_play_button)
        waitFor<ChooseGooglePlayPlanFragment>()
            .clickFirstPlan(R.id.choose_google_play_plan_plans_recycler, R.id.choose_google_play_plan_terms_check)

        val planStage = waitFor<ChooseGooglePlayPlanFragment> { visible(it, R.id.choose_google_play_plan_content_layout) }
        assertFalse(visible(planStage, R.id.choose_google_play_plan_loading))
        assertTrue(billingLog.any { it.startsWith("[logGooglePlaySubscriptionOnError()]") })
        assertFalse(activity.isFinishing)
    }

    @Test
    fun deepLinkGiftCardIsRefused() {
        val intent = DeepLinkGiftCardActivity.createIntent(app, "http://127.0.0.1/terms", "http://127.0.0.1/privacy", "ABCD1234EFGH", true)
        val deepLink = open(DeepLinkGiftCardActivity::class.java, intent)
        waitFor<DeepLinkRedeemGiftCardFragment>(deepLink) { visible(it, R.id.redeem_gift_card_error_layout) }
        assertFalse(deepLink.isFinishing)
    }

    @Test
    fun accountSettingsShowNoSubscription() {
        val settingsActivity = open(BillingAccountSettingsActivity::class.java, Intent(app, BillingAccountSettingsActivity::class.java))
        val settings = waitFor<AccountSettingsFragment>(settingsActivity) { visible(it, R.id.account_settings_content) }
        assertFalse(visible(settings, R.id.subscription_section))
    }
}
