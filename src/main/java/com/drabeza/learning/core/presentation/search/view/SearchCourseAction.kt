/*
 * Takes each course emitted by the adapter's click subject and hands it to the fragment's
 * presenter for selection; it is ignored while there is no presenter.
 */
package com.drabeza.learning.core.presentation.search.view

import com.drabeza.learning.core.course.model.SearchCourse
import rx.functions.Action1

internal class SearchCourseAction(private val fragment: SearchFragment) : Action1<SearchCourse> {

    override fun call(searchCourse: SearchCourse) {
        fragment.searchPresenter?.selectCourse(searchCourse)
    }

}
