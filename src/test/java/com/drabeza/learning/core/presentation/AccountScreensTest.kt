package com.drabeza.learning.core.presentation

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import com.drabeza.learning.core.R
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.home.drawer.DrawerItem.DrawerItemType
import com.drabeza.learning.core.presentation.ratecourse.view.RateCourseActivity
import com.drabeza.learning.core.presentation.showcase.base.view.HomeActivity
import com.drabeza.learning.core.session.SharedPrefsSessionStore
import com.google.android.material.navigation.NavigationView
import com.drabeza.learning.core.data.base.remote.LearningServerAPIBuilder
import contentserver.ContentServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/** My courses, settings and rating, each opened as the app opens it, against the content stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {

    @Before
    fun pointAtTheContentStandIn() {
        LearningServerAPIBuilder.baseUrl = contentServer!!.baseUrl()
    }

    @Test
    fun myCoursesListsTheSignedInUsersOngoingCourse() {
        SharedPrefsSessionStore(RuntimeEnvironment.getApplication()).saveKiwiAccountId("account-courses")
        graphql("account-courses", """mutation { setCourse(courseId: "101") { id } }""")

        val myCourses = openFromDrawer(DrawerItemType.MY_COURSES)
        waitFor { visibleTexts(myCourses).contains("Álgebra para começar") }
    }

    @Test
    fun settingsSwitchesPersistAcrossARestart() {
        val settings = openFromDrawer(DrawerItemType.SETTINGS)
        val before = settings.findViewById<Switch>(ViewIds.toggle_mobile_data_usage).isChecked
        settings.findViewById<Switch>(ViewIds.toggle_mobile_data_usage).performClick()
        settings.finish()

        val restarted = Robolectric.buildActivity(settings.javaClass, settings.intent).setup().get()
        assertEquals(!before, restarted.findViewById<Switch>(ViewIds.toggle_mobile_data_usage).isChecked)
    }

    @Test
    fun ratingACourseSavesTheStarsAndComment() {
        SharedPrefsSessionStore(RuntimeEnvironment.getApplication()).saveKiwiAccountId("account-rating")
        val rate = Robolectric.buildActivity(RateCourseActivity::class.java,
                Intent().putExtra("COURSE_ID", "102")).setup().get()
        waitFor { rate.findViewById<View>(ViewIds.rate_course_send_button).isShown }
        rate.findViewById<EditText>(ViewIds.rate_course_input_name).setText("Ana Souza")
        rate.findViewById<EditText>(ViewIds.rate_course_input_comment).setText("Muito claro")
        rate.findViewById<View>(ViewIds.course_rating_star_4).performClick()
        rate.findViewById<View>(ViewIds.rate_course_send_button).performClick()

        waitFor { ShadowToast.getTextOfLatestToast() == rate.getString(R.string.rate_course_success) }
        val opinions = graphql("account-rating", """{ course(id: "102") { opinions(first: 1) { edges { node { score comment userName } } } } }""")
        assertTrue(opinions, opinions.contains(""""score":4,"comment":"Muito claro","userName":"Ana Souza""""))
    }

    @Test
    fun theUsersNameIsSavedFromTheProfileAndFetchedBack() {
        SharedPrefsSessionStore(RuntimeEnvironment.getApplication()).apply { saveKiwiAccountId("account-name"); saveLoginState(true, false) }
        val profile = openFromDrawer(DrawerItemType.MY_PROFILE)
        waitFor { profile.findViewById<View>(ViewIds.edit_my_information) != null }
        profile.findViewById<View>(ViewIds.edit_my_information).performClick()
        val editIntent = shadowOf(profile).nextStartedActivity
        val edit = Robolectric.buildActivity(Class.forName(editIntent.component!!.className).asSubclass(Activity::class.java), editIntent).setup().get()
        edit.findViewById<EditText>(R.id.input_name).setText("Ana Souza")
        edit.findViewById<View>(R.id.save_changes).performClick()
        waitFor { graphql("account-name", "{ me { name } }").contains("Ana Souza") }

        val again = Robolectric.buildActivity(edit.javaClass, editIntent).setup().get()
        waitFor { again.findViewById<EditText>(R.id.input_name).text.toString() == "Ana Souza" }
    }

    companion object {
        private var contentServer: ContentServer? = null

        @BeforeClass @JvmStatic
        fun startStandIn() {
            contentServer = ContentServer.start(0)
        }

        @AfterClass @JvmStatic
        fun stopStandIn() {
            contentServer?.stop()
        }

        /** Opens home, taps the drawer item and opens the screen it starts. */
        fun openFromDrawer(item: DrawerItemType): Activity {
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            val menu = home.findViewById<NavigationView>(R.id.nav_drawer_view).menu
            menu.performIdentifierAction(menu.getItem(item.ordinal).itemId, 0)
            val next = shadowOf(home).nextStartedActivity
            return Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next)
                    .setup().get()
        }

        fun waitFor(condition: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 20_000
            while (!condition()) {
                assertTrue("timed out", System.currentTimeMillis() < deadline)
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }

        fun visibleTexts(activity: Activity): List<String> {
            val texts = mutableListOf<String>()
            fun walk(view: View) {
                if (!view.isShown) return
                if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
                if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
            }
            walk(activity.window.decorView)
            return texts
        }

        /** Posts a GraphQL document to the content stand-in as the given Kiwi account. */
        fun graphql(account: String, query: String): String {
            val connection = URL(contentServer!!.baseUrl() + "graphql").openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Kiwi-Account-Id", account)
            connection.outputStream.use { it.write(com.google.gson.Gson().toJson(mapOf("query" to query)).toByteArray()) }
            return connection.inputStream.bufferedReader().readText()
        }
    }
}
