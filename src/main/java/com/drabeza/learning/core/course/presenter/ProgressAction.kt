/*
 * Forwards each emitted CourseState to presenter.onCourseStateChanged; a null value throws
 * NullPointerException at the !! instead.
 */
package com.drabeza.learning.core.course.presenter

import com.drabeza.learning.core.course.domain.CourseState
import rx.functions.Action1

internal class ProgressAction<T>(private val presenter: CourseFragmentPresenter) : Action1<CourseState> {
    override fun call(courseState: CourseState?) {
        presenter.onCourseStateChanged(courseState!!)
    }
}
