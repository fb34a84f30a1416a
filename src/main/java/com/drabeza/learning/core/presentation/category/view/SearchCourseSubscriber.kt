/*
 * Receives course taps from the all-courses grid and asks the presenter, when present, to open
 * that course.
 */
package com.drabeza.learning.core.presentation.category.view

import com.drabeza.learning.core.course.model.SearchCourse
import rx.functions.Action1

internal class SearchCourseSubscriber(private val fragment: CategoryFragment) : Action1<SearchCourse> {
    override fun call(course: SearchCourse) {
        fragment.presenter?.openCourse(course)
    }
}
