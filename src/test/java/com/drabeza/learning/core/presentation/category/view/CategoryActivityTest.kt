package com.drabeza.learning.core.presentation.category.view

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.category.Category
import com.drabeza.learning.core.course.domain.Tag
import com.drabeza.learning.core.presentation.rowTexts
import com.drabeza.learning.core.presentation.StandInHubApplication
import com.drabeza.learning.core.presentation.startContentServer
import com.drabeza.learning.core.presentation.text
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInHubApplication::class)
class CategoryActivityTest {

    private val math = Category("1", "Matemática", "", cursor = "", hasNextPage = false,
            tags = listOf(Tag("11", "Álgebra"), Tag("12", "Geometria")))

    private fun open(): View {
        val intent = CategoryActivity.newIntent(RuntimeEnvironment.getApplication(), math)
        return Robolectric.buildActivity(CategoryActivity::class.java, intent).setup().get().window.decorView
    }

    /** Opens the filter dialog, taps the views [taps] and applies. */
    private fun filter(root: View, vararg taps: (Dialog) -> View) {
        root.findViewById<View>(ViewIds.filter_action).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        taps.forEach { it(dialog).performClick() }
        dialog.findViewById<View>(ViewIds.search_dialog_apply).performClick()
    }

    @Test
    fun aCategoryListsItsCoursesAndItsFreeOnesAsMostPopular() {
        val server = startContentServer()
        try {
            val root = open()

            assertEquals(listOf("Álgebra para começar", "Geometria plana"),
                    root.findViewById<RecyclerView>(ViewIds.all_courses_list).rowTexts(ViewIds.course_title))
            assertEquals("2 cursos em Matemática", root.text(ViewIds.category_results_label))
            assertEquals(listOf("Álgebra para começar"),
                    root.findViewById<RecyclerView>(ViewIds.most_popular_list).rowTexts(ViewIds.sectionCourseTitle))
        } finally {
            server.stop()
        }
    }

    @Test
    fun filteringByFreeAndThenByATagNarrowsTheList() {
        val server = startContentServer()
        try {
            val root = open()
            val courses = root.findViewById<RecyclerView>(ViewIds.all_courses_list)

            filter(root, { it.findViewById(ViewIds.free_restriction) })
            assertEquals(listOf("Álgebra para começar"), courses.rowTexts(ViewIds.course_title))
            assertEquals("1 filtro", root.text(ViewIds.filter_action))

            filter(root, { it.findViewById(ViewIds.all_restriction) }, { it.findViewById<ViewGroup>(ViewIds.tags_container).getChildAt(1) })
            assertEquals(listOf("Geometria plana"), courses.rowTexts(ViewIds.course_title))
        } finally {
            server.stop()
        }
    }
}
