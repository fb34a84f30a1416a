package com.drabeza.learning.core.categories.view

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.data.onboardingcategories.repository.OnboardingCategoriesDataRepository
import com.drabeza.learning.core.data.showcase.category.mapper.CategoryMapper
import com.drabeza.learning.core.data.showcase.category.repository.CategoryListDataRepository
import com.drabeza.learning.core.presentation.StandInHubApplication
import com.drabeza.learning.core.presentation.myprofile.base.view.MyProfileActivity
import com.drabeza.learning.core.presentation.rowTexts
import com.drabeza.learning.core.presentation.startContentServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInHubApplication::class)
class MyInterestsFragmentTest {

    private fun savedCategories() =
            CategoryListDataRepository(CategoryMapper).fetchCategories(10, null).toBlocking().single().map { it.name }

    @Test
    fun theProfileTabKeepsAtLeastThreeInterestsAndSavesTheChange() {
        val server = startContentServer()
        try {
            OnboardingCategoriesDataRepository().addCategoriesToUser(listOf("1", "2", "3")).toBlocking().last()
            val intent = Intent(RuntimeEnvironment.getApplication(), MyProfileActivity::class.java)
            val profile = Robolectric.buildActivity(MyProfileActivity::class.java, intent).setup().get()
            val list = profile.findViewById<RecyclerView>(ViewIds.my_interests_list)
            val save = profile.findViewById<View>(ViewIds.my_interests_action)
            assertEquals(listOf("Matemática", "Idiomas", "Carreira"), list.rowTexts(ViewIds.course_name))

            val math = list.getChildAt(0).findViewById<View>(ViewIds.course_category_gradient)
            math.performClick()
            save.performClick()
            assertEquals(listOf("Matemática", "Idiomas", "Carreira"), savedCategories())

            math.performClick()
            save.performClick()
            assertEquals(listOf("Idiomas", "Carreira", "Matemática"), savedCategories())
        } finally {
            server.stop()
        }
    }

    @Test
    fun aFailedLoadTakesTheSpinnerAway() {
        startContentServer().stop()
        val intent = Intent(RuntimeEnvironment.getApplication(), MyProfileActivity::class.java)
        val profile = Robolectric.buildActivity(MyProfileActivity::class.java, intent).setup().get()

        assertEquals(View.GONE, profile.findViewById<View>(ViewIds.my_interests_progressbar).visibility)
    }
}
