package com.drabeza.learning.core.category.view2

import com.drabeza.learning.core.category.CategoryCourse
import com.drabeza.learning.core.category.model.ShowcaseCategory
import com.drabeza.learning.core.category.view2.ShowcaseCategoriesFragment.Companion.presenterOf
import rx.functions.Action1

internal class CategoryCoursesAction(val fragment: ShowcaseCategoriesFragment, val category: ShowcaseCategory) : Action1<CategoryCourse> {
    override fun call(course: CategoryCourse) {
        // Runs for each course emitted by a section's adapter and passes the section's category
        // id along.
        presenterOf(fragment)?.onCourseSelected(course, category.category.id)
    }
}
