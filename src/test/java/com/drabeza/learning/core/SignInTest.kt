package com.drabeza.learning.core

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.drabeza.blockbuilder.auth.flow.R as AuthR
import com.drabeza.learning.core.AppStartTest.Companion.startFromLauncher
import com.drabeza.learning.core.AppStartTest.Companion.waitFor
import com.drabeza.learning.core.data.base.remote.LearningServerAPIBuilder
import com.drabeza.learning.core.data.onboardingcategories.repository.OnboardingCategoriesDataRepository
import com.drabeza.learning.core.presentation.showcase.base.view.HomeActivity
import com.drabeza.learning.core.presentation.splash.view.SplashActivity
import com.drabeza.learning.core.session.SharedPrefsSessionStore
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Phone-number sign-in from home's drawer, a refused PIN, and sign-out, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val msisdn = 5511999990000L

    /** Opens the auth flow from the drawer's sign-in button, accepts the terms and picks [option]. */
    private fun chooseAuthOption(home: HomeActivity, option: Int): ActivityController<out Activity> {
        home.findViewById<View>(R.id.login_button).performClick()
        val started = shadowOf(home).nextStartedActivityForResult.intent
        val auth = Robolectric.buildActivity(Class.forName(started.component!!.className).asSubclass(Activity::class.java), started).setup()
        val screen = auth.get()
        waitFor { screen.findViewById<View>(option)?.isShown == true }
        screen.findViewById<View>(AuthR.id.auth_sign_up_check).performClick()
        screen.findViewById<View>(option).performClick()
        return auth
    }

    /** Opens the auth flow from the drawer and sends the phone number. */
    private fun openPincodeScreen(home: HomeActivity): ActivityController<out Activity> {
        val auth = chooseAuthOption(home, AuthR.id.auth_sign_up_with_phone)
        val screen = auth.get()
        waitFor { screen.findViewById<View>(AuthR.id.input_msisdn_msisdn) != null }
        screen.findViewById<EditText>(AuthR.id.input_msisdn_msisdn).setText("11999990000")
        screen.findViewById<View>(AuthR.id.input_msisdn_send_sms_button).performClick()
        waitFor { screen.findViewById<View>(AuthR.id.input_pincode_pincode)?.isShown == true }
        return auth
    }

    private fun confirmPincode(auth: ActivityController<out Activity>, pincode: String) {
        auth.get().findViewById<EditText>(AuthR.id.input_pincode_pincode).setText(pincode)
        auth.get().findViewById<View>(AuthR.id.input_pincode_confirm_button).performClick()
    }

    private fun signedInHome(): HomeActivity {
        OnboardingCategoriesDataRepository().addCategoriesToUser(listOf("1")).toBlocking().last()
        val home = startFromLauncher(HomeActivity::class.java)
        val auth = openPincodeScreen(home)
        confirmPincode(auth, AppStartTest.kiwiServer!!.pincodeFor(msisdn)!!)
        waitFor { auth.get().isFinishing }
        shadowOf(home).receiveResult(auth.intent, shadowOf(auth.get()).resultCode, null)
        return home
    }

    @Test
    fun phoneSignInFromTheDrawerShowsTheSignedInUser() {
        val home = signedInHome()
        waitFor { home.findViewById<View>(R.id.not_logged_state).visibility == View.GONE }

        val session = SharedPrefsSessionStore(home)
        assertTrue(session.isLoggedIn())
        assertEquals(session.getLoggedUser()!!.kiwiAccountId, LearningServerAPIBuilder.kiwiAccountId)
        assertTrue(home.findViewById<com.google.android.material.navigation.NavigationView>(R.id.nav_drawer_view).menu.findItem(R.id.drawer_leave).isVisible)
    }

    @Test
    fun aWrongPincodeIsRefusedWithItsMessage() {
        OnboardingCategoriesDataRepository().addCategoriesToUser(listOf("1")).toBlocking().last()
        val auth = openPincodeScreen(startFromLauncher(HomeActivity::class.java))
        val right = AppStartTest.kiwiServer!!.pincodeFor(msisdn)!!
        confirmPincode(auth, if (right == "0000") "1111" else "0000")

        waitFor { auth.get().findViewById<View>(AuthR.id.input_pincode_error_text).isShown }
        assertFalse(auth.get().isFinishing)
    }

    @Test
    fun signOutFromTheDrawerClearsTheSessionAndRestartsAtTheSplash() {
        val home = signedInHome()
        waitFor { SharedPrefsSessionStore(home).isLoggedIn() }

        home.findViewById<com.google.android.material.navigation.NavigationView>(R.id.nav_drawer_view)
            .menu.performIdentifierAction(R.id.drawer_leave, 0)

        waitFor { shadowOf(home).peekNextStartedActivity()?.component?.className == SplashActivity::class.java.name }
        assertFalse(SharedPrefsSessionStore(home).isLoggedIn())
    }

    companion object {

        @BeforeClass @JvmStatic
        fun startStandIns() = AppStartTest.startStandIns()

        @AfterClass @JvmStatic
        fun stopStandIns() = AppStartTest.stopStandIns()
    }
}
