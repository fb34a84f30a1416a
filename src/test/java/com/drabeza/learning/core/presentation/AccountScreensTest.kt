package com.drabeza.learning.core.presentation

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.drabeza.learning.core.R
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.AppStartTest.Companion.findText
import com.drabeza.learning.core.AppStartTest.Companion.waitFor
import com.drabeza.learning.core.certificate.model.FinishedCourse
import com.drabeza.learning.core.courserating.view.RatingFragment
import com.drabeza.learning.core.home.drawer.DrawerItem.DrawerItemType
import com.drabeza.learning.core.presentation.certificate.view.CertificateActivity
import com.drabeza.learning.core.presentation.editmyinformation.view.EditMyInformationActivity
import com.drabeza.learning.core.username.presenter.AccountNameEmptyError
import com.google.android.material.textfield.TextInputLayout
import com.drabeza.learning.core.presentation.ratecourse.view.RateCourseActivity
import com.drabeza.learning.core.presentation.showcase.base.view.HomeActivity
import com.drabeza.learning.core.session.SharedPrefsSessionStore
import com.google.android.material.navigation.NavigationView
import com.drabeza.learning.core.data.base.remote.LearningServerAPIBuilder
import contentserver.ContentServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
    fun myCoursesListsTheSignedInUsersOngoingAndCompletedCoursesInTheirTabs() {
        SharedPrefsSessionStore(RuntimeEnvironment.getApplication()).saveKiwiAccountId("account-courses")
        graphql("account-courses", """mutation { setCourse(courseId: "101") { id } }""")
        graphql("account-courses", """mutation { classVideoWatched(classId: "2011") classAssetViewed(classAssetId: "20111") }""")

        val myCourses = openFromDrawer(DrawerItemType.MY_COURSES)
        waitFor { visibleTexts(myCourses).contains("Álgebra para começar") }
        val completed = myCourses.findViewById<View>(ViewIds.completed_courses_list)
        waitFor { findText(completed, "Inglês para viagens") != null }
        assertNull(findText(completed, "Álgebra para começar"))
    }

    @Test
    fun aFinishedCourseLeadsThroughTheNameAndTheRatingToItsCertificate() {
        SharedPrefsSessionStore(RuntimeEnvironment.getApplication()).saveKiwiAccountId("account-certificate")
        graphql("account-certificate", """mutation { classVideoWatched(classId: "2021") }""")
        val flow = Robolectric.buildActivity(CertificateActivity::class.java, CertificateActivity.createIntent(Robolectric.buildActivity(FragmentActivity::class.java).get(),
                FinishedCourse("202", "Espanhol básico", "2", "Idiomas"))).setup().get()
        waitFor { flow.findViewById<View>(ViewIds.user_name_edit_text) != null }
        flow.findViewById<EditText>(ViewIds.user_name_edit_text).setText("Ana Souza")
        flow.findViewById<View>(ViewIds.course_rating_rate).performClick()

        waitFor { flow.findViewById<View>(ViewIds.send_rating_button) != null }
        // The rating screen's arguments survive being saved away, as when the process is ended.
        val rating = flow.supportFragmentManager.fragments.first { it is RatingFragment }
        val saved = Parcel.obtain().apply { writeBundle(rating.requireArguments()); setDataPosition(0) }.readBundle(javaClass.classLoader)!!
        assertNotNull(saved.getParcelable<Parcelable>("FLOW_MANAGER"))
        flow.findViewById<View>(ViewIds.access_certificate_button).performClick()
        val certificate = graphql("account-certificate", "{ userCertificates { id } }").substringAfter("\"id\":\"").substringBefore("\"")
        assertEquals("https://learning.example/certificate/$certificate", shadowOf(flow).nextStartedActivity.dataString)
        flow.findViewById<View>(ViewIds.course_rating_star_5).performClick()
        flow.findViewById<EditText>(ViewIds.input_comment).setText("Ótimo")
        flow.findViewById<View>(ViewIds.send_rating_button).performClick()

        waitFor { flow.isFinishing }
        val opinions = graphql("account-certificate", """{ course(id: "202") { opinions(first: 1) { edges { node { score comment userName } } } } }""")
        assertTrue(opinions, opinions.contains(""""score":5,"comment":"Ótimo","userName":"Ana Souza""""))
    }

    @Test
    fun editMyInformationRefusesAnEmptyNameAndSavesAValidOne() {
        SharedPrefsSessionStore(RuntimeEnvironment.getApplication()).saveKiwiAccountId("account-name")
        graphql("account-name", """mutation { saveUserName(name: "Ana") { id } }""")
        val profile = openFromDrawer(DrawerItemType.MY_PROFILE)
        waitFor { profile.findViewById<View>(ViewIds.edit_my_information) != null }
        profile.findViewById<View>(ViewIds.edit_my_information).performClick()
        val edit = Robolectric.buildActivity(EditMyInformationActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        val name = edit.findViewById<EditText>(ViewIds.input_name)
        waitFor { name.text.toString() == "Ana" }

        name.setText("")
        edit.findViewById<View>(ViewIds.save_changes).performClick()
        assertEquals(edit.getString(AccountNameEmptyError.errorResId), edit.findViewById<TextInputLayout>(ViewIds.input_layout_name).error)
        name.setText("Ana Souza")
        edit.findViewById<View>(ViewIds.save_changes).performClick()
        waitFor { graphql("account-name", "{ me { name } }").contains("Ana Souza") }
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
    fun settingsUpArrowGoesUpToHome() {
        val settings = openFromDrawer(DrawerItemType.SETTINGS)
        // Up is taken (navigating up to the parent home; Robolectric keeps no task to navigate in).
        assertTrue(shadowOf(settings).clickMenuItem(android.R.id.home))
        assertEquals(HomeActivity::class.java.name, settings.parentActivityIntent!!.component!!.className)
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
