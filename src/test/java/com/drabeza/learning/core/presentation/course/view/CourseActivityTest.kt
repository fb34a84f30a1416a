package com.drabeza.learning.core.presentation.course.view

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.blockbuilder.videoplayer.VideoPlayerFragment
import com.drabeza.blockbuilder.videoplayer.R as VideoPlayerR
import android.content.pm.ActivityInfo
import com.drabeza.learning.core.AppStartTest
import com.drabeza.learning.core.AppStartTest.Companion.openCourse
import com.drabeza.learning.core.AppStartTest.Companion.waitFor
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.data.billing.settings.BillingSettings
import com.drabeza.blockbuilder.auth.flow.AuthActivity
import com.drabeza.blockbuilder.billing.flow.R as BillingR
import com.drabeza.learning.core.HubApplication
import com.drabeza.learning.core.presentation.billing.banner.view.BillingBannerActivity
import com.drabeza.learning.core.presentation.certificate.view.CertificateActivity
import com.drabeza.learning.core.certificate.model.FinishedCourse
import com.drabeza.learning.core.data.videoplayer.repository.VideoPlayerRepository
import com.drabeza.learning.core.session.SharedPrefsSessionStore
import android.net.ConnectivityManager
import android.os.Looper
import androidx.core.widget.NestedScrollView
import com.drabeza.learning.core.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.drabeza.learning.core.connection.ContextInternetConnectionVerifier
import com.drabeza.learning.core.data.course.model.RemoteDataCourseUrlReplacer
import com.drabeza.learning.core.data.audioplayer.repository.AudioPlayerRepository
import com.drabeza.learning.core.data.course.repository.CourseDataRepository
import com.drabeza.learning.core.data.onboardingcategories.repository.OnboardingCategoriesDataRepository
import com.drabeza.learning.core.presentation.showcase.base.view.HomeActivity
import contentserver.ContentServer
import java.time.Duration
import org.robolectric.shadows.ShadowMediaPlayer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The course page of a catalogue course (101: a trial lesson, then a premium one), as a guest. */
@RunWith(RobolectricTestRunner::class)
class CourseActivityTest {

    private fun CourseActivity.shownInPlayer() =
            (supportFragmentManager.findFragmentById(ViewIds.activity_course_container) as CourseFragment)
                    .childFragmentManager.findFragmentById(ViewIds.fragment_course_video_player_container)

    @Test
    fun catalogueCourseShowsItsTitleLessonsAndComments() {
        val activity = openCourse("101")

        assertEquals("Álgebra para começar", activity.findViewById<TextView>(ViewIds.course_title).text.toString())
        // 1500 s of lessons, shown as the other screens show a workload
        assertEquals(activity.getString(R.string.course_workload_minutes, 25.0), activity.findViewById<TextView>(ViewIds.course_info_workload).text.toString())
        val lessons = activity.findViewById<RecyclerView>(ViewIds.fragment_videos_recyclerView)
        assertEquals(2, lessons.adapter?.itemCount)
        assertEquals("Equações", lessons.findViewHolderForAdapterPosition(1)!!.itemView
                .findViewById<TextView>(ViewIds.item_course_class_title).text.toString())
        assertTrue(activity.shownInPlayer() is VideoPlayerFragment)
        assertEquals(2, activity.findViewById<RecyclerView>(ViewIds.fragment_course_comments_recycler).adapter?.itemCount)
    }

    @Test
    fun thePlayersFullScreenButtonShowsThePlayerAloneInLandscapeThenTheScreenAsBefore() {
        val activity = openCourse("101")
        val fullScreen = activity.shownInPlayer()!!.requireView().findViewById<View>(VideoPlayerR.id.full_screen_button)
        val title = activity.findViewById<View>(ViewIds.course_title)

        shadowOf(fullScreen).checkedPerformClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)
        assertTrue(!activity.supportActionBar!!.isShowing && !title.isShown && fullScreen.isShown)

        shadowOf(fullScreen).checkedPerformClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.requestedOrientation)
        assertTrue(activity.supportActionBar!!.isShowing && title.isShown)
    }

    @Test
    fun premiumLessonTapByNonSubscriberShowsTheSubscriptionBannerRatherThanPlaying() {
        val activity = openCourse("101")
        val lessons = activity.findViewById<RecyclerView>(ViewIds.fragment_videos_recyclerView)

        lessons.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { activity.shownInPlayer() is VideoSubscriptionBannerFragment }
    }

    @Test
    fun theBannerSendsAGuestToSignIn() {
        val activity = openCourse("101")
        activity.findViewById<RecyclerView>(ViewIds.fragment_videos_recyclerView)
                .findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { activity.shownInPlayer() is VideoSubscriptionBannerFragment }

        activity.shownInPlayer()!!.requireView().findViewById<android.view.View>(ViewIds.banner_open_banner_button).performClick()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun aSubscriberPlaysThePremiumLesson() {
        // Set here only: nothing in the app grants a subscription.
        BillingSettings.write(BillingSettings.Key.HAS_SUBSCRIPTION, "true")
        val activity = openCourse("101")
        val first = activity.shownInPlayer()

        activity.findViewById<RecyclerView>(ViewIds.fragment_videos_recyclerView)
                .findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { activity.shownInPlayer() !== first }

        assertTrue(activity.shownInPlayer() is VideoPlayerFragment)
    }

    @Test
    fun aSignedInUserGoesFromThePremiumLessonThroughTheWallAndTheCarrierFlowToItsRefusal() {
        val auth = HubApplication.getInstance().kiwiSdk.auth()
        auth.signUpWithEmailAndPassword("lesson@example.com", "secret-1").get()
        auth.signInWithEmailAndPassword("lesson@example.com", "secret-1").get()
        SharedPrefsSessionStore(RuntimeEnvironment.getApplication()).saveLoginState(true, false)
        val course = openCourse("101")
        course.findViewById<RecyclerView>(ViewIds.fragment_videos_recyclerView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { course.shownInPlayer() is VideoSubscriptionBannerFragment }
        course.shownInPlayer()!!.requireView().findViewById<View>(ViewIds.banner_open_banner_button).performClick()

        val wall = Robolectric.buildActivity(BillingBannerActivity::class.java, shadowOf(course).nextStartedActivityForResult.intent).setup().get()
        val billing = AppStartTest.pickCarrierPlan(wall)
        fun shown(id: Int) = billing.findViewById<View>(id)?.isShown == true
        waitFor { shown(BillingR.id.input_msisdn_billing_input) }
        billing.findViewById<EditText>(BillingR.id.input_msisdn_billing_input).setText("11988880000")
        billing.findViewById<View>(BillingR.id.input_msisdn_billing_send_sms_button).performClick()
        waitFor { shown(BillingR.id.input_pincode_billing_pincode) }
        billing.findViewById<EditText>(BillingR.id.input_pincode_billing_pincode).setText(AppStartTest.kiwiServer!!.pincodeFor(5511988880000L))
        billing.findViewById<View>(BillingR.id.input_pincode_billing_confirm_button).performClick()

        waitFor { shown(BillingR.id.input_pincode_billing_error_layout) }
        assertEquals(billing.getString(BillingR.string.input_pincode_billing_error_billing_platform),
                billing.findViewById<TextView>(BillingR.id.input_pincode_billing_error_title).text.toString())
        auth.logout().get()
    }

    @Test
    fun aSignedInUserAddsTheCourseAndHomeListsItUnderContinue() {
        val app = RuntimeEnvironment.getApplication()
        SharedPrefsSessionStore(app).apply { saveKiwiAccountId("account-add"); saveLoginState(true, false) }
        OnboardingCategoriesDataRepository().addCategoriesToUser(listOf("1")).toBlocking().last()
        val home = AppStartTest.startFromLauncher(HomeActivity::class.java)
        waitFor { AppStartTest.visibleTexts(home).contains("Geometria plana") }
        var card: View = AppStartTest.findText(home.window.decorView, "Geometria plana")!!
        while (!card.isClickable) card = card.parent as View
        card.performClick()
        val course = Robolectric.buildActivity(CourseActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val add = course.findViewById<View>(ViewIds.course_button_add_course)
        waitFor { add.isShown }

        add.performClick()
        waitFor { !add.isShown }

        val again = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitFor { AppStartTest.findText(again.findViewById(R.id.onGoingCoursesContainer), "Geometria plana")?.isShown == true }
    }

    @Test
    fun aTrialVideoPlayedToItsEndRaisesTheCourseProgress() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1_000, 0) }
        val activity = openCourse("101")
        val percentage = activity.findViewById<TextView>(ViewIds.course_info_completed_percentage)
        assertEquals("0%", percentage.text.toString())

        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); percentage.text.toString() != "0%" }

        assertEquals("25%", percentage.text.toString())
        val repository = CourseDataRepository(ContextInternetConnectionVerifier(activity), RemoteDataCourseUrlReplacer())
        assertEquals(25, repository.fetchCourse("101").toBlocking().first().data!!.course!!.userProgress)
    }

    @Test
    fun aFinishedCoursesRateButtonOpensItsRatingFlow() {
        SharedPrefsSessionStore(RuntimeEnvironment.getApplication()).saveKiwiAccountId("account-rate")
        VideoPlayerRepository().pushVideoFinishedPlaying("2021").toBlocking().single()
        val course = openCourse("202")
        val rate = course.findViewById<View>(ViewIds.fragment_course_rate)

        shadowOf(rate).checkedPerformClick()

        val next = shadowOf(course).nextStartedActivity
        assertEquals(CertificateActivity::class.java.name, next.component!!.className)
        assertEquals("202", next.getParcelableExtra<FinishedCourse>("FINISHED_COURSE")!!.id)
    }

    @Test
    fun aSubscriberStillPlaysALessonAfterTheCoursesLastVideoEnds() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1_000, 0) }
        // Set here only: nothing in the app grants a subscription.
        BillingSettings.write(BillingSettings.Key.HAS_SUBSCRIPTION, "true")
        // Everything of course 101 is done but its trial video, which plays to its end here.
        SharedPrefsSessionStore(RuntimeEnvironment.getApplication()).saveKiwiAccountId("account-last-video")
        VideoPlayerRepository().pushVideoFinishedPlaying("1012").toBlocking().single()
        listOf("10111", "10121", "10122").forEach { AudioPlayerRepository().pushAudioFinishedPlaying(it).toBlocking().single() }
        val activity = openCourse("101")
        val percentage = activity.findViewById<TextView>(ViewIds.course_info_completed_percentage)
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); percentage.text.toString() == "100%" }
        val last = activity.shownInPlayer()

        activity.findViewById<RecyclerView>(ViewIds.fragment_videos_recyclerView)
                .findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { activity.shownInPlayer() !== last }
        assertTrue(activity.shownInPlayer() is VideoPlayerFragment)
    }

    @Test
    fun scrollingToTheBottomLoadsMoreComments() {
        val activity = openCourse("201")
        val comments = activity.findViewById<RecyclerView>(ViewIds.fragment_course_comments_recycler)
        assertEquals(2, comments.adapter?.itemCount)

        val scroll = activity.findViewById<NestedScrollView>(ViewIds.course_nestedscrollview)
        scroll.layout(0, 0, 1000, 100)
        scroll.scrollTo(0, scroll.getChildAt(0).bottom - scroll.height)
        waitFor { comments.adapter?.itemCount == 3 }
    }

    @Test
    fun aCourseWithoutLiveLessonsShowsNoLiveLessonsLabel() {
        val activity = openCourse("201")

        assertTrue(activity.getString(R.string.course_live_lessons_count) !in AppStartTest.visibleTexts(activity))
    }

    @Test
    fun backLeavesTheCourseWithoutAnAddCourseEvent() {
        val sent = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        val activity = openCourse("101")

        activity.onBackPressed()
        HubApplication.getExecutor().submit {}.get() // events are sent in order on this one thread
        assertTrue(activity.isFinishing)
        assertEquals(emptyList<String>(), sent.loggedEvents.map { it.first }.filter { it == "add_course_click" })
    }

    @Test
    fun offlineACourseOpenedBeforeIsShownFromTheDatabase() {
        openCourse("201").finish()
        AppStartTest.contentServer!!.stop()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        try {
            assertEquals("Inglês para viagens", openCourse("201").findViewById<TextView>(ViewIds.course_title).text.toString())
        } finally {
            AppStartTest.contentServer = ContentServer.start(8480)
        }
    }

    companion object {

        /** The stand-ins where the app's settings point. */
        @BeforeClass @JvmStatic
        fun startStandIns() = AppStartTest.startStandIns()

        @AfterClass @JvmStatic
        fun stopStandIns() = AppStartTest.stopStandIns()
    }
}
