package com.drabeza.learning.core.presentation.billing

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.drabeza.blockbuilder.auth.flow.AuthActivity
import com.drabeza.blockbuilder.billing.flow.BillingActivity
import com.drabeza.blockbuilder.core.injection.provideKiwiSdk
import com.drabeza.kiwi.sdk.KiwiTestServer
import com.drabeza.learning.core.HubApplication
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.data.billing.settings.BillingSettings
import com.drabeza.learning.core.presentation.billing.banner.view.BillingBannerActivity
import com.drabeza.learning.core.presentation.billing.status.view.SubscriptionStatusActivity
import com.drabeza.learning.core.session.SharedPrefsSessionStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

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
        settle { false }

        assertEquals("", status.findViewById<TextView>(ViewIds.status_date).text.toString())
        assertFalse(status.findViewById<View>(ViewIds.bt_cancel_subscription).hasOnClickListeners())
    }
}
