package com.drabeza.learning.core.presentation.search.view

import android.app.SearchManager
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.learning.core.ViewIds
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

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInHubApplication::class)
class SearchActivityTest {

    private fun search(term: String): View {
        val intent = Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, term)
        return Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get().window.decorView
    }

    @Test
    fun aTermListsTheFreeCoursesThatNameItAndAnUnknownOneShowsNoResults() {
        val server = startContentServer()
        try {
            val found = search("para")
            assertEquals(listOf("Como se sair bem em entrevistas", "Inglês para viagens", "Álgebra para começar"),
                    found.findViewById<RecyclerView>(ViewIds.search_list).rowTexts(ViewIds.course_title))
            assertEquals("3 resultados", found.text(ViewIds.search_results_label))
            assertEquals(View.GONE, found.findViewById<View>(ViewIds.empty_state).visibility)

            val none = search("astronomia")
            assertEquals(View.VISIBLE, none.findViewById<View>(ViewIds.empty_state).visibility)
            assertEquals(0, none.findViewById<RecyclerView>(ViewIds.search_list).adapter!!.itemCount)
        } finally {
            server.stop()
        }
    }
}
