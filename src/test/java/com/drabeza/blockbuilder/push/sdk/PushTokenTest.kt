package com.drabeza.blockbuilder.push.sdk

import com.drabeza.learning.core.AppStartTest
import com.drabeza.learning.core.AppStartTest.Companion.waitFor
import com.drabeza.learning.core.HubApplication
import com.drabeza.learning.core.presentation.onboardingcategories.view.OnboardingCategoriesActivity
import kiwi.internal.UserInfoCollector
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** On its own: the SDK fetches the token once per process, when it first collects the device's details. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PushTokenTest.OnAPlayServicesDevice::class)
class PushTokenTest {

    /** The app on a device with Play services, which grant GCM's receive permission when the app is installed. */
    class OnAPlayServicesDevice : HubApplication() {
        override fun onCreate() {
            shadowOf(this).grantPermissions("com.google.android.c2dm.permission.RECEIVE")
            super.onCreate()
        }
    }

    /** The push tokens the SDK's server stand-in holds for its installs. */
    private fun registeredPushTokens() = (AppStartTest.kiwiServer!!.javaClass.getDeclaredField("installs")
        .apply { isAccessible = true }.get(AppStartTest.kiwiServer) as Map<*, *>).values
        .map { install -> install!!.javaClass.getDeclaredField("pushToken").apply { isAccessible = true }.get(install) }

    @Test
    fun theAppsStartRegistersItsPushTokenWithTheSdksServer() {
        AppStartTest.startFromLauncher(OnboardingCategoriesActivity::class.java)
        val collector = UserInfoCollector.getInstance(RuntimeEnvironment.getApplication())

        waitFor { collector.pushToken != null && registeredPushTokens().contains(collector.pushToken) }
    }

    companion object {
        @BeforeClass @JvmStatic
        fun startStandIns() = AppStartTest.startStandIns()

        @AfterClass @JvmStatic
        fun stopStandIns() = AppStartTest.stopStandIns()
    }
}
