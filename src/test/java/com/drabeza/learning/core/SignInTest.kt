package com.drabeza.learning.core

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.widget.EditText
import androidx.test.platform.app.InstrumentationRegistry
import com.drabeza.blockbuilder.billing.flow.R as BillingR
import com.drabeza.blockbuilder.auth.flow.R as AuthR
import com.drabeza.learning.core.AppStartTest.Companion.startFromLauncher
import com.drabeza.learning.core.AppStartTest.Companion.waitFor
import com.drabeza.blockbuilder.auth.flow.AuthActivity
import com.drabeza.learning.core.data.base.remote.LearningServerAPIBuilder
import com.drabeza.learning.core.presentation.billing.banner.view.BillingBannerActivity
import com.drabeza.learning.core.presentation.billing.status.view.SubscriptionStatusActivity
import com.google.android.material.navigation.NavigationView
import com.facebook.AccessToken
import com.facebook.FacebookActivity
import com.facebook.FacebookSdk
import com.drabeza.learning.core.data.onboardingcategories.repository.OnboardingCategoriesDataRepository
import com.drabeza.learning.core.presentation.showcase.base.view.HomeActivity
import com.drabeza.learning.core.presentation.splash.view.SplashActivity
import com.drabeza.learning.core.session.SharedPrefsSessionStore
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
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

    /** The SDK keeps its sign-in for the process, across tests: each test starts signed out. */
    @Before
    fun startSignedOut() {
        HubApplication.getInstance().kiwiSdk.auth().logout().get()
    }

    /** Opens the auth flow from [host]'s sign-in button, accepts the terms and picks [option]. */
    private fun chooseAuthOption(host: Activity, option: Int, signIn: Int = R.id.login_button): ActivityController<out Activity> {
        host.findViewById<View>(signIn).performClick()
        val started = shadowOf(host).nextStartedActivityForResult.intent
        val auth = Robolectric.buildActivity(Class.forName(started.component!!.className).asSubclass(Activity::class.java), started).setup()
        val screen = auth.get()
        waitFor { screen.findViewById<View>(option)?.isShown == true }
        screen.findViewById<View>(AuthR.id.auth_sign_up_check).performClick()
        screen.findViewById<View>(option).performClick()
        return auth
    }

    /** Opens the auth flow from the drawer and sends [phone]. */
    private fun sendPhoneNumber(host: Activity, phone: String, signIn: Int = R.id.login_button): ActivityController<out Activity> {
        val auth = chooseAuthOption(host, AuthR.id.auth_sign_up_with_phone, signIn)
        val screen = auth.get()
        waitFor { screen.findViewById<View>(AuthR.id.input_msisdn_msisdn) != null }
        screen.findViewById<EditText>(AuthR.id.input_msisdn_msisdn).setText(phone)
        screen.findViewById<View>(AuthR.id.input_msisdn_send_sms_button).performClick()
        return auth
    }

    private fun openPincodeScreen(host: Activity, signIn: Int = R.id.login_button): ActivityController<out Activity> {
        val auth = sendPhoneNumber(host, "11999990000", signIn)
        val screen = auth.get()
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
    fun aWrongPincodeIsRefusedWithItsMessageAndAResentOneSignsIn() {
        OnboardingCategoriesDataRepository().addCategoriesToUser(listOf("1")).toBlocking().last()
        val auth = openPincodeScreen(startFromLauncher(HomeActivity::class.java))
        val right = AppStartTest.kiwiServer!!.pincodeFor(msisdn)!!
        confirmPincode(auth, if (right == "0000") "1111" else "0000")

        waitFor { auth.get().findViewById<View>(AuthR.id.input_pincode_error_text).isShown }
        assertFalse(auth.get().isFinishing)

        auth.get().findViewById<View>(AuthR.id.input_pincode_did_not_receive_code_button).performClick()
        waitFor { AppStartTest.kiwiServer!!.pincodeFor(msisdn) != right }
        confirmPincode(auth, AppStartTest.kiwiServer!!.pincodeFor(msisdn)!!)
        waitFor { auth.get().isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(auth.get()).resultCode)
    }

    @Test
    fun anEmptyPhoneNumberIsRefusedBeforeAnyPincodeIsSent() {
        OnboardingCategoriesDataRepository().addCategoriesToUser(listOf("1")).toBlocking().last()
        val screen = sendPhoneNumber(startFromLauncher(HomeActivity::class.java), "").get()

        waitFor { screen.findViewById<View>(AuthR.id.input_msisdn_error_text).isShown }
        assertTrue(screen.findViewById<View>(AuthR.id.input_msisdn_content_layout).isShown)
    }

    @Test
    fun signOutFromTheDrawerClearsTheSessionAndTheReturningUserSignsInToTheSameAccount() {
        val home = signedInHome()
        waitFor { SharedPrefsSessionStore(home).isLoggedIn() }
        val account = SharedPrefsSessionStore(home).getLoggedUser()!!.kiwiAccountId

        home.findViewById<com.google.android.material.navigation.NavigationView>(R.id.nav_drawer_view)
            .menu.performIdentifierAction(R.id.drawer_leave, 0)

        waitFor { shadowOf(home).peekNextStartedActivity()?.component?.className == SplashActivity::class.java.name }
        assertFalse(SharedPrefsSessionStore(home).isLoggedIn())

        // The number is known now: sign-up answers that it exists, and the app signs in instead.
        shadowOf(home).clearNextStartedActivities()
        val again = signedInHome()
        waitFor { SharedPrefsSessionStore(again).isLoggedIn() }
        assertEquals(account, SharedPrefsSessionStore(again).getLoggedUser()!!.kiwiAccountId)
    }

    @Test
    fun theAccountTabsSignInSignsTheAppIn() {
        OnboardingCategoriesDataRepository().addCategoriesToUser(listOf("1")).toBlocking().last()
        val home = startFromLauncher(HomeActivity::class.java)
        val profile = AppStartTest.openProfile(home)
        waitFor { profile.findViewById<View>(ViewIds.profile_login)?.isShown == true }

        // Cancelling is done on the subscription status screen; Facebook is offered by the auth flow.
        profile.findViewById<View>(ViewIds.cancel_account).performClick()
        assertEquals(SubscriptionStatusActivity::class.java.name, shadowOf(profile).nextStartedActivity.component!!.className)
        profile.findViewById<View>(ViewIds.connect_with_facebook).performClick()
        assertEquals(AuthActivity::class.java.name, shadowOf(profile).nextStartedActivityForResult.intent.component!!.className)

        val auth = openPincodeScreen(profile, ViewIds.profile_login)
        confirmPincode(auth, AppStartTest.kiwiServer!!.pincodeFor(msisdn)!!)
        waitFor { auth.get().isFinishing }
        shadowOf(profile).receiveResult(auth.intent, shadowOf(auth.get()).resultCode, null)

        // The tab saves the account in the session and drops its sign-in button; home, back in front, shows it.
        waitFor { SharedPrefsSessionStore(profile).isLoggedIn() && !profile.findViewById<View>(ViewIds.profile_login).isShown }
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(home); callActivityOnResume(home) }
        assertTrue(home.findViewById<NavigationView>(R.id.nav_drawer_view).menu.findItem(R.id.drawer_leave).isVisible)
    }

    @Test
    fun aPhoneUsersCarrierSubscriptionSendsItsPincodeToTheSignedInNumberWithoutAskingForIt() {
        val home = signedInHome()
        waitFor { SharedPrefsSessionStore(home).isLoggedIn() }
        val profile = AppStartTest.openProfile(home)
        waitFor { profile.findViewById<View>(ViewIds.release_all_content)?.isShown == true }
        profile.findViewById<View>(ViewIds.release_all_content).performClick()
        val wall = Robolectric.buildActivity(BillingBannerActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        val billing = AppStartTest.pickCarrierPlan(wall)
        fun shown(id: Int) = billing.findViewById<View>(id)?.isShown == true

        waitFor { shown(BillingR.id.input_pincode_billing_pincode) && AppStartTest.kiwiServer!!.pincodeFor(msisdn) != null }
        assertFalse(shown(BillingR.id.input_msisdn_billing_input))
    }

    /** From the launcher's home, picks Facebook in the auth flow; returns it and Facebook's login intent. */
    private fun openFacebookLogin(home: Activity): Pair<ActivityController<out Activity>, Intent> {
        val auth = chooseAuthOption(home, AuthR.id.auth_sign_up_with_facebook)
        var login: Intent? = null
        waitFor {
            login = generateSequence { shadowOf(auth.get()).nextStartedActivityForResult?.intent }
                .firstOrNull { it.component?.className == FacebookActivity::class.java.name }
            login != null
        }
        return auth to login!!
    }

    @Test
    fun aFacebookLoginsTokenSignsTheAppIn() {
        OnboardingCategoriesDataRepository().addCategoriesToUser(listOf("1")).toBlocking().last()
        val home = startFromLauncher(HomeActivity::class.java)
        val (auth, login) = openFacebookLogin(home)

        // Facebook's login activity ends with the LoginClient.Result its login client puts in the intent;
        // a token granting none of the asked permissions would read as a cancel.
        val request = login.getBundleExtra("com.facebook.LoginFragment:Request")!!.getParcelable<Parcelable>("request")!!
        val token = AccessToken("facebook-token", FacebookSdk.getApplicationId(), "42", listOf("public_profile"), null, null, null, null, null, null)
        val result = Class.forName("com.facebook.login.LoginClient\$Result")
            .getDeclaredMethod("createTokenResult", request.javaClass, AccessToken::class.java)
            .apply { isAccessible = true }.invoke(null, request, token) as Parcelable
        shadowOf(auth.get()).receiveResult(login, Activity.RESULT_OK, Intent().putExtra("com.facebook.LoginFragment:Result", result))
        waitFor { auth.get().isFinishing }
        shadowOf(home).receiveResult(auth.intent, shadowOf(auth.get()).resultCode, null)
        waitFor { home.findViewById<View>(R.id.not_logged_state).visibility == View.GONE }
        assertTrue(SharedPrefsSessionStore(home).isLoggedIn())
    }

    @Test
    fun aCancelledFacebookLoginReturnsToTheSignInOptionsSignedOut() {
        OnboardingCategoriesDataRepository().addCategoriesToUser(listOf("1")).toBlocking().last()
        val home = startFromLauncher(HomeActivity::class.java)
        val (auth, login) = openFacebookLogin(home)

        // Facebook's login activity ends cancelled: its CallbackManager reads that as a cancel.
        shadowOf(auth.get()).receiveResult(login, Activity.RESULT_CANCELED, null)
        waitFor { auth.get().isFinishing }
        assertEquals(82, shadowOf(auth.get()).resultCode) // FacebookAuthFragment's "user cancelled the Facebook login"
        shadowOf(home).receiveResult(auth.intent, shadowOf(auth.get()).resultCode, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(SharedPrefsSessionStore(home).isLoggedIn())
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.not_logged_state).visibility)
    }

    companion object {

        @BeforeClass @JvmStatic
        fun startStandIns() = AppStartTest.startStandIns()

        @AfterClass @JvmStatic
        fun stopStandIns() = AppStartTest.stopStandIns()
    }
}
