package com.drabeza.learning.core.presentation.onboardingcategories.view

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.data.showcase.category.mapper.CategoryMapper
import com.drabeza.learning.core.data.showcase.category.repository.CategoryListDataRepository
import com.drabeza.learning.core.presentation.course.view.CourseActivity
import com.drabeza.learning.core.presentation.rowTexts
import com.drabeza.learning.core.presentation.showcase.base.view.HomeActivity
import com.drabeza.learning.core.presentation.StandInHubApplication
import com.drabeza.learning.core.presentation.startContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInHubApplication::class)
class OnboardingCategoriesActivityTest {

    private fun savedCategories() =
            CategoryListDataRepository(CategoryMapper).fetchCategories(10, null).toBlocking().single().map { it.name }

    @Test
    fun nextShowsOnlyOnceThreeArePickedAndSavesThemBeforeGoingHome() {
        val server = startContentServer()
        try {
            val intent = Intent(RuntimeEnvironment.getApplication(), OnboardingCategoriesActivity::class.java)
            val activity = Robolectric.buildActivity(OnboardingCategoriesActivity::class.java, intent).setup().get()
            val list = activity.findViewById<RecyclerView>(ViewIds.course_categories_list)
            val next = activity.findViewById<View>(ViewIds.course_categories_action_label)
            assertEquals(listOf("Matemática", "Idiomas", "Carreira"), list.rowTexts(ViewIds.course_name))
            assertEquals(emptyList<String>(), savedCategories())

            for (row in listOf(2, 0)) list.getChildAt(row).findViewById<View>(ViewIds.course_category_gradient).performClick()
            assertEquals(View.GONE, next.visibility)
            list.getChildAt(1).findViewById<View>(ViewIds.course_category_gradient).performClick()
            next.performClick()

            assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
            assertEquals(listOf("Carreira", "Matemática", "Idiomas"), savedCategories())
        } finally {
            server.stop()
        }
    }

    @Test
    fun aDeepLinkedCourseOpensOnceSavedAndBackLeavesItForHome() {
        val server = startContentServer()
        try {
            val intent = Intent(RuntimeEnvironment.getApplication(), OnboardingCategoriesActivity::class.java)
                    .putExtra("DEEP_LINK_COURSE_ID", "101")
            val activity = Robolectric.buildActivity(OnboardingCategoriesActivity::class.java, intent).setup().get()
            val list = activity.findViewById<RecyclerView>(ViewIds.course_categories_list)
            list.rowTexts(ViewIds.course_name)
            for (row in 0..2) list.getChildAt(row).findViewById<View>(ViewIds.course_category_gradient).performClick()
            activity.findViewById<View>(ViewIds.course_categories_action_label).performClick()

            val course = Robolectric.buildActivity(CourseActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
            course.onBackPressed()

            assertEquals(HomeActivity::class.java.name, shadowOf(course).nextStartedActivity.component!!.className)
            assertTrue(course.isFinishing)
        } finally {
            server.stop()
        }
    }
}
