package com.drabeza.learning.core.categories.view

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.drabeza.learning.core.ViewIds
import com.drabeza.learning.core.interests.model.InterestsCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyInterestsAdapterTest {
    @Test
    fun tappingAnInterestSelectsItAndTellsTheScreen() {
        var toggled: InterestsCategory? = null
        val adapter = MyInterestsAdapter(myInterestsCategoryOnClickListener = object : InterestsCategory.InterestsCategoryCallback {
            override fun onCategory(category: InterestsCategory) {
                toggled = category
            }
        })
        val math = InterestsCategory("1", "Math", "")
        adapter.addCategories(listOf(math))

        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.onBindViewHolder(holder, 0)
        assertEquals("Math", holder.itemView.findViewById<TextView>(ViewIds.course_name).text.toString())

        holder.itemView.findViewById<View>(ViewIds.course_category_gradient).performClick()
        assertTrue(math.selected)
        assertSame(math, toggled)
    }
}
