package com.drabeza.learning.core

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import branchserver.BranchServer
import com.drabeza.blockbuilder.deeplink.giftcard.flow.DeepLinkGiftCardActivity
import com.drabeza.learning.core.data.onboardingcategories.repository.OnboardingCategoriesDataRepository
import com.drabeza.learning.core.presentation.course.view.CourseActivity
import com.drabeza.learning.core.presentation.onboardingcategories.view.OnboardingCategoriesActivity
import com.drabeza.learning.core.presentation.showcase.base.view.HomeActivity
import contentserver.ContentServer
import kiwiserver.KiwiServer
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

/**
 * Starts the app as the device does: the manifest's application, then its launcher activity, with
 * the stand-ins listening where the app's settings point (ports 8480, 8481 and 8482 of this machine).
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /** Ends the app's "process" for Branch, which keeps one instance per process: the next test's application starts a fresh one. */
    @After
    fun endProcess() {
        Branch::class.java.getDeclaredMethod("shutDown").apply { isAccessible = true }.invoke(null)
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
    fun aCourseTapOnHomeOpensThatCourse() {
        OnboardingCategoriesDataRepository().addCategoriesToUser(listOf("1")).toBlocking().last()
        val home = startFromLauncher(HomeActivity::class.java)
        waitFor { visibleTexts(home).contains("Geometria plana") }

        var card: View = findText(home.window.decorView, "Geometria plana")!!
        while (!card.isClickable) card = card.parent as View
        card.performClick()

        val opened = shadowOf(home).nextStartedActivity
        assertEquals(CourseActivity::class.java.name, opened.component!!.className)
        assertEquals("102", opened.getStringExtra("COURSE_ID"))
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
