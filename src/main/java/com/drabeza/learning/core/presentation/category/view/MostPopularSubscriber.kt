/*
 * Receives course taps from the most-popular row and asks the presenter, if present, to open that
 * popular course.
 */
package com.drabeza.learning.core.presentation.category.view

import com.drabeza.learning.core.course.model.SearchCourse
import rx.functions.Action1

internal class MostPopularSubscriber(private val fragment: CategoryFragment) : Action1<SearchCourse> {
    override fun call(course: SearchCourse) {
        fragment.presenter?.openPopularCourse(course)
    }
}
