package com.drabeza.learning.core.presentation.billing

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.drabeza.blockbuilder.auth.flow.AuthActivity
import com.drabeza.blockbuilder.billing.flow.BillingActivity
import com.drabeza.blockbuilder.core.injection.provideKiwiSdk
import com.drabeza.kiwi.sdk.KiwiTestServer
import com.drabeza.learning.core.HubApplication
import com.drabeza.learning.core.R
import com.drabeza.learning.core.StringResourceIds
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.data.billing.settings.BillingSettings
import com.drabeza.learning.core.presentation.billing.banner.view.BillingBannerActivity
import com.drabeza.learning.core.presentation.billing.status.view.SubscriptionStatusActivity
import com.drabeza.learning.core.presentation.billing.subscriberestore.SubscribeActivity
import com.drabeza.learning.core.presentation.billing.subscriberestore.SubscribeMode
import com.drabeza.learning.core.session.SharedPrefsSessionStore
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The app, its SDK pointed at the SDK's server stand-in before it starts. */
class StandInHubApplication : HubApplication() {
    override fun onCreate() {
        KiwiTestServer.configureApp()
        super.onCreate()
    }
}

/** A signed-in user without a subscription: the stand-in answers unpaid to every check. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInHubApplication::class)
class SubscriptionScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun signIn() {
        val auth = provideKiwiSdk().auth()
        auth.signUpWithEmailAndPassword("wall@example.com", "secret-1").get()
        auth.signInWithEmailAndPassword("wall@example.com", "secret-1").get()
        SharedPrefsSessionStore(app).saveLoginState(true, false)
    }

    private fun settle(done: () -> Boolean) {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    @Test
    fun theWallSignsInChecksUnpaidThenSubscribeOpensTheBillingFlow() {
        val wall = Robolectric.buildActivity(BillingBannerActivity::class.java, BillingBannerActivity.createIntent(app, "home")).setup().get()
        val subscribe = wall.findViewById<View>(ViewIds.billing_banner_subscribe)
        subscribe.performClick()
        val login = shadowOf(wall).nextStartedActivityForResult
        assertEquals(AuthActivity::class.java.name, login.intent.component!!.className)

        // A stale local flag is replaced by the stand-in's answer when the wall checks after sign-in.
        BillingSettings.write(BillingSettings.Key.HAS_SUBSCRIPTION, "true")
        signIn()
        shadowOf(wall).receiveResult(login.intent, Activity.RESULT_OK, null)
        settle { BillingSettings.read(BillingSettings.Key.HAS_SUBSCRIPTION) == "false" }
        assertEquals("false", BillingSettings.read(BillingSettings.Key.HAS_SUBSCRIPTION))
        assertFalse(wall.isFinishing)

        subscribe.performClick()
        val billing = shadowOf(wall).nextStartedActivityForResult
        assertEquals(BillingActivity::class.java.name, billing.intent.component!!.className)
        assertEquals(1134, billing.requestCode)
    }

    @Test
    fun theStatusShowsNoActiveSubscription() {
        signIn()
        val status = Robolectric.buildActivity(SubscriptionStatusActivity::class.java).setup().get()
        settle { false } // the profile and the subscription check answer in the background

        assertEquals("", status.findViewById<TextView>(ViewIds.status_date).text.toString())
        assertFalse(status.findViewById<View>(ViewIds.bt_cancel_subscription).hasOnClickListeners())
    }

    @Test
    fun restoreWithAPhoneNumberFindsNoSubscription() {
        val flow = openCarrierRestore()
        flow.findViewById<EditText>(ViewIds.restore_with_carrier_ddd).setText("11")
        flow.findViewById<EditText>(ViewIds.restore_with_carrier_phone).setText("999990000")
        flow.findViewById<View>(ViewIds.restore_with_carrier_continue).performClick()

        // Without the SMS permission the code the stand-in sent is typed in.
        settle { flow.findViewById<View>(ViewIds.restore_pincode_confirm) != null }
        flow.findViewById<EditText>(ViewIds.restore_pincode_input).setText(KiwiTestServer.backend.pincodeFor(5511999990000L))
        flow.findViewById<View>(ViewIds.restore_pincode_confirm).performClick()
        val noSubscription = flow.getString(StringResourceIds.billing_no_subscription_error)
        settle { shownText(flow.window.decorView).contains(noSubscription) }
        assertTrue(shownText(flow.window.decorView).contains(noSubscription))
        assertEquals("false", BillingSettings.read(BillingSettings.Key.HAS_SUBSCRIPTION))
    }

    @Test
    fun subscribingWithTheCarrierAsksForAPlanAndCarriesTheChosenOneToThePhoneStep() {
        signIn()
        val flow = Robolectric.buildActivity(SubscribeActivity::class.java, SubscribeActivity.createIntent(app, SubscribeMode.SUBSCRIBE)).setup().get()
        flow.findViewById<View>(ViewIds.subscribe_with_carrier).performClick()
        val plans = ShadowDialog.getLatestDialog()
        plans.findViewById<View>(R.id.rb_plan_monthly).performClick()
        plans.findViewById<View>(R.id.bt_subscribe_choose_plan_yes).performClick()

        settle { flow.findViewById<View>(ViewIds.subscribe_with_carrier_phone) != null }
        assertFalse(plans.isShowing)
        val phoneStep = flow.supportFragmentManager.findFragmentById(ViewIds.subscribe_container)!!
        assertEquals(flow.getString(R.string.sku_monthly), phoneStep.requireArguments().getString("SKU"))
    }

    @Test
    fun restoreWithCarrierShowsTheAreaCodeErrorsAsItIsTyped() {
        val flow = openCarrierRestore()
        val ddd = flow.findViewById<EditText>(ViewIds.restore_with_carrier_ddd)
        val error = { flow.findViewById<TextInputLayout>(ViewIds.restore_ddd_input_layout).error?.toString() }
        ddd.append("1")
        assertEquals("Invalid area code", error())
        ddd.text.clear()
        assertEquals("Required field", error())
    }

    /** Signed in, opens the restore flow and picks the carrier: its area-code and number step. */
    private fun openCarrierRestore(): SubscribeActivity {
        signIn()
        val flow = Robolectric.buildActivity(SubscribeActivity::class.java, SubscribeActivity.createIntent(app, SubscribeMode.RESTORE)).setup().get()
        flow.findViewById<View>(ViewIds.restore_with_carrier).performClick()
        settle { flow.findViewById<View>(ViewIds.restore_with_carrier_continue) != null }
        return flow
    }

    private fun shownText(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { shownText(view.getChildAt(it)) }
        else -> emptyList()
    }
}
