package com.drabeza.learning.core.presentation.feedback.view

import android.content.ClipboardManager
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.drabeza.android.feedback_controller_android.R as FeedbackR
import com.drabeza.kiwi.sdk.KiwiTestServer
import com.drabeza.learning.core.AppStartTest.Companion.waitFor
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.home.drawer.DrawerItem.DrawerItemType
import com.drabeza.learning.core.presentation.AccountScreensTest.Companion.openFromDrawer
import com.drabeza.learning.core.presentation.billing.StandInHubApplication
import com.drabeza.learning.core.presentation.showcase.base.view.HomeActivity
import com.drabeza.standards.view.debuginfo.DebugInfoActivity
import standards.resources.ResourceIds
import java.util.Collections
import java.util.zip.GZIPInputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder

/** The account tab's feedback: the e-mail checks, the send to the SDK's server, and the debug info it hides. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInHubApplication::class)
class FeedbackActivityTest {

    private fun openFeedback(): FragmentActivity {
        val profile = openFromDrawer(DrawerItemType.MY_PROFILE)
        waitFor { profile.findViewById<View>(ViewIds.feedback_button) != null }
        profile.findViewById<View>(ViewIds.feedback_button).performClick()
        return Robolectric.buildActivity(FeedbackActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
    }

    @Test
    fun aBadEmailIsRefusedAndAGoodOneReachesTheServer() {
        val received = Collections.synchronizedList(mutableListOf<String>())
        KiwiTestServer.routes["/feedback/register"] = {
            val gzip = it.requestHeaders.getFirst("Content-Encoding") == "gzip"
            received += (if (gzip) GZIPInputStream(it.requestBody) else it.requestBody).reader().readText()
            KiwiTestServer.reply(it, """{"status":"SUCCESS"}""")
        }
        val feedback = openFeedback()
        feedback.findViewById<RadioButton>(FeedbackR.id.feedback_about_3).performClick()
        feedback.findViewById<RadioButton>(FeedbackR.id.feedback_recommend_4).performClick()
        feedback.findViewById<EditText>(FeedbackR.id.feedback_comment).setText("Gostei")
        feedback.findViewById<EditText>(FeedbackR.id.feedback_email).setText("ana@")
        feedback.findViewById<View>(FeedbackR.id.feedback_send_button).performClick()
        waitFor { feedback.supportFragmentManager.findFragmentByTag("dialog") != null }

        feedback.findViewById<EditText>(FeedbackR.id.feedback_email).setText("ana@example.com")
        feedback.findViewById<View>(FeedbackR.id.feedback_send_button).performClick()
        waitFor { received.any { it.contains("ana@example.com") && it.contains("Gostei") } }
        assertEquals(1, received.size)
    }

    @Test
    fun aShakeOnHomeOpensHockeyAppsFeedbackScreen() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).checkActivities(true) // only the manifest's activities can be started
        val sensors = app.getSystemService(SensorManager::class.java)
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensors).addSensor(accelerometer)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

        // 3 g along one axis: past the 2.7 g that counts as a shake.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, 3 * 9.80665f)).build())
        var opened: Intent? = null
        waitFor { shadowOf(home).nextStartedActivity?.also { opened = it } != null }
        assertEquals(net.hockeyapp.android.FeedbackActivity::class.java.name, opened!!.component!!.className)
    }

    @Test
    fun theHiddenEmailValueOpensTheDebugInfoThatIsCopiedAndSentByEmail() {
        val feedback = openFeedback()
        feedback.findViewById<EditText>(FeedbackR.id.feedback_email).setText("#GoExampleCo#")
        val started = shadowOf(feedback).nextStartedActivity
        val debug = Robolectric.buildActivity(DebugInfoActivity::class.java, started).setup().get()
        val text = debug.findViewById<TextView>(ResourceIds.debug_info_text)
        waitFor { text.text.contains("kiwi.user") }

        val clipboard = debug.getSystemService(ClipboardManager::class.java)
        assertEquals(text.text.toString(), clipboard.primaryClip!!.getItemAt(0).text.toString())
        debug.findViewById<View>(ResourceIds.send_email).performClick()
        val chooser = shadowOf(debug).nextStartedActivity
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, email.action)
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT)!!.contains("kiwi.config"))
    }
}
