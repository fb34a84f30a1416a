package com.drabeza.learning.core.presentation.category.view

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.learning.core.R
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.category.Category
import com.drabeza.learning.core.course.domain.Tag
import com.drabeza.learning.core.course.model.SearchCourse
import com.drabeza.learning.core.presentation.rowTexts
import com.drabeza.learning.core.presentation.StandInHubApplication
import com.drabeza.learning.core.presentation.startContentServer
import com.drabeza.learning.core.presentation.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInHubApplication::class)
class CategoryActivityTest {

    private val math = Category("1", "Matemática", "", cursor = "", hasNextPage = false,
            tags = listOf(Tag("11", "Álgebra"), Tag("12", "Geometria")))

    private val languages = Category("2", "Idiomas", "", cursor = "", hasNextPage = false,
            tags = listOf(Tag("21", "Inglês"), Tag("22", "Espanhol")))

    private fun open(category: Category = math): View {
        val intent = CategoryActivity.newIntent(RuntimeEnvironment.getApplication(), category)
        return Robolectric.buildActivity(CategoryActivity::class.java, intent).setup().get().window.decorView
    }

    /** Opens the filter dialog, taps the views [taps] and applies. */
    private fun filter(root: View, vararg taps: (Dialog) -> View) {
        root.findViewById<View>(ViewIds.filter_action).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        shadowOf(Looper.getMainLooper()).idle()
        taps.forEach { it(dialog).performClick() }
        val apply = dialog.findViewById<View>(ViewIds.search_dialog_apply)
        assertTrue("apply is drawn", apply.width > 0)
        apply.performClick()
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

    @Test
    fun aPopularRowThatShowedACourseWithoutRatingShowsTheNextCoursesRating() {
        val list = RecyclerView(RuntimeEnvironment.getApplication()).apply { layoutManager = LinearLayoutManager(context) }
        val adapter = CategoryAdapter(list)
        adapter.addCourses(listOf(SearchCourse("302", "Currículo que chama atenção", true, null, "2", null, false, null),
                SearchCourse("301", "Como se sair bem em entrevistas", true, null, "3", "4.0", false, null)))
        val row = adapter.onCreateViewHolder(list, 0)

        adapter.onBindViewHolder(row, 0)
        adapter.onBindViewHolder(row, 1)
        assertEquals(View.VISIBLE, row.itemView.findViewById<View>(ViewIds.sectionCourseRating).visibility)
    }

    @Test
    fun aRowThatShowedACourseWithoutRatingShowsTheNextCoursesRating() {
        val server = startContentServer()
        try {
            val root = open(languages)
            val courses = root.findViewById<RecyclerView>(ViewIds.all_courses_list)

            filter(root, { it.findViewById(ViewIds.premium_restriction) })
            assertEquals(listOf("Espanhol básico"), courses.rowTexts(ViewIds.course_title))
            filter(root, { it.findViewById(ViewIds.free_restriction) })
            assertEquals(listOf("Inglês para viagens"), courses.rowTexts(ViewIds.course_title))
            val rating = courses.getChildAt(0).findViewById<TextView>(R.id.rating_label)
            assertEquals(true to "4.67", rating.isShown to rating.text.toString())
        } finally {
            server.stop()
        }
    }
}
