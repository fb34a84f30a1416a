/*
 * Receives the first batch of uncompleted courses. It appends each course, records its cursor on
 * the presenter, and on completion hides the spinner and triggers a count refresh that picks the
 * final screen state.
 */
package com.drabeza.learning.core.myuncompletedcourses.presenter.loader

import android.util.Log
import com.drabeza.learning.core.database.BaseSubscriber
import com.drabeza.learning.core.mycourses.repository.MyCourse
import com.drabeza.learning.core.myuncompletedcourses.MyUncompletedCoursesPresenter
import com.drabeza.learning.core.myuncompletedcourses.MyUncompletedCoursesView
import com.drabeza.learning.core.input.TAG

internal class UncompletedCoursesSubscriber(private val view: MyUncompletedCoursesView,
                                            private val presenter: MyUncompletedCoursesPresenter) : BaseSubscriber<MyCourse>() {

    override fun onNext(course: MyCourse) {
        view.addCourse(course)
        presenter.setCourseId(course.lastRequestCursor)
    }

    override fun onCompleted() {
        view.hideLoading()
        // refreshCount makes the view report the adapter's size to the presenter, so an empty
        // result still ends in the empty or not-logged state.
        view.refreshCount()
    }

    override fun onError(e: Throwable) {
        Log.e(TAG, "Error while loading user unfinished courses", e)
        view.hideLoading()
        // No count refresh happens here, so the list and empty views stay hidden from showLoading
        // unless courses already arrived.
        view.displayGeneralError()
    }
}
