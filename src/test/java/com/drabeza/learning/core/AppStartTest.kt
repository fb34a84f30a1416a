package com.drabeza.learning.core

import android.app.Activity
import android.widget.CheckBox
import android.app.SearchManager
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import branchserver.BranchServer
import com.drabeza.blockbuilder.billing.flow.BillingActivity
import com.drabeza.blockbuilder.billing.flow.R as BillingR
import com.drabeza.blockbuilder.deeplink.giftcard.flow.DeepLinkGiftCardActivity
import com.drabeza.learning.core.connection.ContextInternetConnectionVerifier
import com.drabeza.learning.core.data.base.remote.LearningServerAPIBuilder
import com.drabeza.learning.core.data.course.model.RemoteDataCourseUrlReplacer
import com.drabeza.learning.core.data.course.repository.CourseDataRepository
import com.drabeza.learning.core.data.onboardingcategories.repository.OnboardingCategoriesDataRepository
import com.drabeza.learning.core.home.drawer.DrawerItem.DrawerItemType
import com.drabeza.learning.core.presentation.category.view.CategoryActivity
import com.drabeza.learning.core.presentation.myprofile.base.view.MyProfileActivity
import com.drabeza.learning.core.presentation.PlatformAbsSpinner
import com.drabeza.learning.core.presentation.rowTexts
import com.drabeza.learning.core.presentation.search.view.SearchActivity
import com.google.android.material.navigation.NavigationView
import androidx.appcompat.widget.Toolbar
import com.drabeza.learning.core.presentation.course.view.CourseActivity
import com.drabeza.learning.core.presentation.onboardingcategories.view.OnboardingCategoriesActivity
import com.drabeza.learning.core.presentation.showcase.base.view.HomeActivity
import com.drabeza.learning.core.session.SharedPrefsSessionStore
import com.google.firebase.analytics.FirebaseAnalytics
import contentserver.ContentServer
import kiwiserver.KiwiServer
import java.net.HttpURLConnection
import java.net.URL
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.file.Paths
import java.nio.file.StandardOpenOption
import io.branch.referral.Branch
import org.junit.After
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Starts the app as the device does: the manifest's application, then its launcher activity, with
 * the stand-ins listening where the app's settings point (ports 8480, 8481 and 8482 of this machine).
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /** Ends the app's "process": Branch keeps one instance per process, and the content API its signed-in account. */
    @After
    fun endProcess() {
        Branch::class.java.getDeclaredMethod("shutDown").apply { isAccessible = true }.invoke(null)
        LearningServerAPIBuilder.kiwiAccountId = ""
    }

    @Test
    fun opensToHomeListingCategoriesAndHighlights() {
        OnboardingCategoriesDataRepository().addCategoriesToUser(listOf("1", "2")).toBlocking().last()

        val home = startFromLauncher(HomeActivity::class.java)
        waitFor { visibleTexts(home).containsAll(listOf("Álgebra para começar", "Idiomas")) }

        println(visibleTexts(home).joinToString("\n", "Home shows:\n"))
        assertTrue(visibleTexts(home).containsAll(listOf("Inglês para viagens", "Matemática", "Geometria plana")))
    }

    @Test
    fun homesToolbarShowsItsLogoAndHomeStaysCheckedWhenMyCoursesIsLeft() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val toolbar = controller.get().findViewById<Toolbar>(R.id.toolbar)
        val menu = controller.get().findViewById<NavigationView>(R.id.nav_drawer_view).menu
        assertTrue(toolbar.logo != null)

        menu.performIdentifierAction(menu.getItem(DrawerItemType.MY_COURSES.ordinal).itemId, 0)
        controller.pause().stop().restart().start().resume()

        assertEquals("" to true, toolbar.title.toString() to menu.getItem(DrawerItemType.SHOWCASE.ordinal).isChecked)
    }

    @Test
    fun aCourseTapOnHomeOpensThatCourseAndEachScreenViewIsSentOnce() {
        OnboardingCategoriesDataRepository().addCategoriesToUser(listOf("1")).toBlocking().last()
        val sent = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        val before = sent.loggedEvents.size
        val home = startFromLauncher(HomeActivity::class.java)
        waitFor { visibleTexts(home).contains("Geometria plana") }

        var card: View = findText(home.window.decorView, "Geometria plana")!!
        while (!card.isClickable) card = card.parent as View
        card.performClick()

        val opened = shadowOf(home).nextStartedActivity
        assertEquals(CourseActivity::class.java.name, opened.component!!.className)
        assertEquals("102", opened.getStringExtra("COURSE_ID"))
        Robolectric.buildActivity(CourseActivity::class.java, opened).setup()
        fun screenViews(name: String) = sent.loggedEvents.drop(before).filter { it.first == "screen_open" && it.second.getString("screen_name") == name }
        waitFor { screenViews("course_page").isNotEmpty() }
        assertEquals("102", screenViews("course_page").single().second.getString("course_id"))
        assertEquals(1, screenViews("home").size)
    }

    @Test
    fun homeShowsRetryWhileTheContentServerIsDownAndRecoversOnRetry() {
        contentServer!!.stop()
        val home = startFromLauncher(HomeActivity::class.java)
        val retry = home.findViewById<View>(R.id.try_again)
        waitFor { retry.isShown }

        contentServer = ContentServer.start(8480)
        retry.performClick()
        waitFor { !retry.isShown && visibleTexts(home).contains("Matemática") }
    }

    @Test
    fun firstStartWithNoChosenCategoriesLandsOnTheInterestsPicker() {
        OnboardingCategoriesDataRepository().addCategoriesToUser(emptyList()).toBlocking().last()
        startFromLauncher(OnboardingCategoriesActivity::class.java)
    }

    @Test
    fun aCourseLinkOpensThatCourse() {
        OnboardingCategoriesDataRepository().addCategoriesToUser(listOf("1")).toBlocking().last()
        val course = startFromLauncher(CourseActivity::class.java, "https://learning.example/open?course=101")
        assertEquals("101", course.intent.getStringExtra("COURSE_ID"))
        waitFor { visibleTexts(course).contains("Álgebra para começar") }
    }

    @Test
    fun aVoucherLinkOpensTheGiftCardScreen() {
        val giftCard = startFromLauncher(DeepLinkGiftCardActivity::class.java, "https://learning.example/open?voucher=GIFT10")
        assertEquals("GIFT10", giftCard.intent.getStringExtra("DEEP_LINK_GIFT_CARD"))
    }

    @Test
    fun homeShowsTheSignedInUsersOngoingCourseUnderContinue() {
        val app = RuntimeEnvironment.getApplication()
        SharedPrefsSessionStore(app).saveKiwiAccountId("account-ongoing")
        OnboardingCategoriesDataRepository().addCategoriesToUser(listOf("2")).toBlocking().last()
        CourseDataRepository(ContextInternetConnectionVerifier(app), RemoteDataCourseUrlReplacer()).addCourseToUser("101").toBlocking().single()

        val home = startFromLauncher(HomeActivity::class.java)
        waitFor { visibleTexts(home).containsAll(listOf(home.getString(R.string.showcase_continue), "Álgebra para começar")) }
    }

    @Test
    fun aSectionRowLoadsItsNextPageWhenScrolledToItsEnd() {
        OnboardingCategoriesDataRepository().addCategoriesToUser(listOf("3")).toBlocking().last()
        val home = startFromLauncher(HomeActivity::class.java)
        var row: RecyclerView? = null
        waitFor { home.window.decorView.findViewWithTag<View>("3")?.findViewById<RecyclerView>(R.id.sectionList).also { row = it }?.adapter?.itemCount ?: 0 >= 5 }

        row!!.scrollToPosition(4)
        waitFor { row!!.adapter!!.itemCount == 6 }
    }

    @Test
    fun aCategoryFromHomesStripOpensWithItsCoursesAndItsMostPopularRowPages() {
        OnboardingCategoriesDataRepository().addCategoriesToUser(listOf("1")).toBlocking().last()
        val home = startFromLauncher(HomeActivity::class.java)
        val strip = home.findViewById<RecyclerView>(R.id.categories_list_recycler)
        waitFor { strip.adapter?.itemCount == 3 }
        strip.scrollToPosition(2)
        waitFor { findText(strip, "Carreira") != null }
        (0 until strip.childCount).map(strip::getChildAt).first { findText(it, "Carreira") != null }
                .findViewById<View>(R.id.dummy_click).performClick()

        val category = Robolectric.buildActivity(CategoryActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        waitFor { visibleTexts(category).contains("Como se sair bem em entrevistas") }
        val popular = category.findViewById<RecyclerView>(R.id.most_popular_list)
        waitFor { popular.adapter!!.itemCount == 4 }
        popular.scrollToPosition(3)
        waitFor { popular.adapter!!.itemCount == 5 }
        // At the end again: the second page said it was the last, so no page is asked for twice.
        popular.scrollToPosition(4)
        repeat(2) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(500) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(5, popular.adapter!!.itemCount)
    }

    @Test
    @Config(shadows = [PlatformAbsSpinner::class])
    fun aSearchFromHomeFilteredToPremiumListsThePremiumCourses() {
        OnboardingCategoriesDataRepository().addCategoriesToUser(listOf("1")).toBlocking().last()
        val home = startFromLauncher(HomeActivity::class.java)
        // What home's search view sends when a term is submitted.
        val submitted = Intent(Intent.ACTION_SEARCH).setClass(home, SearchActivity::class.java).putExtra(SearchManager.QUERY, "e")
        val search = Robolectric.buildActivity(SearchActivity::class.java, submitted).setup().get()
        val results = search.findViewById<RecyclerView>(ViewIds.search_list)
        waitFor { results.adapter!!.itemCount > 2 }

        search.findViewById<View>(ViewIds.filter_action).performClick()
        val filter = ShadowDialog.getLatestDialog()
        filter.findViewById<View>(ViewIds.premium_restriction).performClick()
        filter.findViewById<View>(R.id.search_dialog_apply).performClick()
        waitFor { results.adapter!!.itemCount == 2 }
        assertEquals(listOf("Espanhol básico", "Geometria plana"), results.rowTexts(ViewIds.course_title).sorted())
    }

    @Test
    fun theProfilesFaqTermsAndPrivacyPagesShowPagesTheContentStandInServes() {
        OnboardingCategoriesDataRepository().addCategoriesToUser(listOf("1")).toBlocking().last()
        val home = startFromLauncher(HomeActivity::class.java)
        val profile = openProfile(home)
        for (item in listOf(ViewIds.menu_item_faq, ViewIds.menu_item_terms, ViewIds.menu_item_policy)) {
            shadowOf(profile).clickMenuItem(item)
            val opened = shadowOf(profile).nextStartedActivity
            val page = Robolectric.buildActivity(Class.forName(opened.component!!.className).asSubclass(Activity::class.java), opened).setup().get()
            val served = URL(shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl).openConnection() as HttpURLConnection
            assertEquals(200, served.responseCode)
            assertTrue(served.contentType.startsWith("text/html"))
        }
    }

    companion object {
        var contentServer: ContentServer? = null
        var kiwiServer: KiwiServer? = null
        var branchServer: BranchServer? = null

        /** Held while the stand-ins use the fixed ports, so that other builds on this machine wait. */
        private var portsLock: FileLock? = null

        @BeforeClass @JvmStatic
        fun startStandIns() {
            portsLock = FileChannel.open(Paths.get(System.getProperty("java.io.tmpdir"), "learning-app-ports.lock"),
                    StandardOpenOption.CREATE, StandardOpenOption.WRITE).lock()
            contentServer = ContentServer.start(8480)
            kiwiServer = KiwiServer.start(8481)
            branchServer = BranchServer.start(8482)
        }

        @AfterClass @JvmStatic
        fun stopStandIns() {
            contentServer?.stop()
            kiwiServer?.stop()
            branchServer?.stop()
            portsLock?.channel()?.close()
        }

        /** Opens the launcher activity (with [link] as its data) and follows the screens it starts until [target] opens. */
        fun <T : Activity> startFromLauncher(target: Class<T>, link: String? = null): T {
            val context = RuntimeEnvironment.getApplication()
            // No Play services here: binding their advertising-id service fails, as on a device
            // without them (Robolectric would accept the bind and never connect it).
            shadowOf(context).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
            // The manifest's content providers start with the app, as on a device (Robolectric leaves them out).
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
                Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
            }
            val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            launch.data = link?.let(Uri::parse)
            var activity: Activity = Robolectric.buildActivity(
                    Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch).setup().get()
            while (!target.isInstance(activity)) {
                var next: Intent? = null
                waitFor { shadowOf(activity).peekNextStartedActivity().also { next = it } != null }
                shadowOf(activity).nextStartedActivity
                assertEquals(target.name, next!!.component!!.className)
                activity = Robolectric.buildActivity(target, next).setup().get()
            }
            return target.cast(activity)
        }

        /** Opens my profile from [home]'s drawer. */
        fun openProfile(home: Activity): MyProfileActivity {
            val menu = home.findViewById<NavigationView>(R.id.nav_drawer_view).menu
            menu.performIdentifierAction(menu.getItem(DrawerItemType.MY_PROFILE.ordinal).itemId, 0)
            return Robolectric.buildActivity(MyProfileActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        }

        /** Taps the subscription [wall]'s subscribe, then the carrier, and picks its first plan with the terms accepted; returns the billing flow. */
        fun pickCarrierPlan(wall: Activity): BillingActivity {
            wall.findViewById<View>(ViewIds.billing_banner_subscribe).performClick()
            val billing = Robolectric.buildActivity(BillingActivity::class.java, shadowOf(wall).nextStartedActivityForResult.intent).setup().get()
            fun shown(id: Int) = billing.findViewById<View>(id)?.isShown == true
            waitFor { shown(BillingR.id.choose_payment_subscribe_with_carrier) }
            billing.findViewById<View>(BillingR.id.choose_payment_subscribe_with_carrier).performClick()
            waitFor { shown(BillingR.id.choose_carrier_plan_content_layout) }
            billing.findViewById<CheckBox>(BillingR.id.choose_carrier_plan_terms_check).isChecked = true
            val plans = billing.findViewById<RecyclerView>(BillingR.id.choose_carrier_plan_plans_recycler).apply { measure(0, 0); layout(0, 0, 1000, 1000) }
            plans.getChildAt(0).findViewById<View>(BillingR.id.item_clickable).performClick()
            return billing
        }

        /** Opens a course's page, waits for its lessons and lays their list out. */
        fun openCourse(courseId: String): CourseActivity {
            val intent = CourseActivity.createIntent(RuntimeEnvironment.getApplication(), courseId)
            val activity = Robolectric.buildActivity(CourseActivity::class.java, intent).setup().get()
            val lessons = activity.findViewById<RecyclerView>(ViewIds.fragment_videos_recyclerView)
            waitFor { (lessons.adapter?.itemCount ?: 0) > 0 }
            lessons.measure(0, 0)
            lessons.layout(0, 0, 1000, 4000)
            return activity
        }

        /** Runs the main looper until [condition] holds, while the app's background work goes on. */
        fun waitFor(condition: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 20_000
            while (!condition()) {
                assertTrue("timed out", System.currentTimeMillis() < deadline)
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }

        fun findText(view: View, text: String): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findText(view.getChildAt(it), text) }.firstOrNull()
            else -> null
        }

        /** The texts the screen shows, top to bottom. */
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
    }
}
