/*
 * Observer for the first page of completed courses. Each course is appended to the view, and its
 * lastRequestCursor is stored on the presenter, so the last course received sets the next page's
 * cursor. Completion ends loading and marks load-more done, while an error is logged and shown as
 * a general error.
 */
package com.drabeza.learning.core.mycourses.presenter.callback

import android.util.Log
import com.drabeza.learning.core.mycourses.repository.MyCourse
import com.drabeza.learning.core.database.BaseSubscriber
import com.drabeza.learning.core.input.TAG
import com.drabeza.learning.core.mycourses.contract.MyCoursesPresenterContract
import com.drabeza.learning.core.mycourses.contract.MyCoursesView

class CompletedCoursesObserver(private val view: MyCoursesView,
                               private val presenter: MyCoursesPresenterContract
) : BaseSubscriber<MyCourse>() {
    override fun onCompleted() {
        view.hideLoading()
        view.showLoadMoreDone()
    }

    override fun onError(e: Throwable?) {
        Log.e(TAG, "Error while loading user completed courses", e)
        view.hideLoading()
        view.displayGeneralError()
    }

    override fun onNext(course: MyCourse) {
        view.addCourse(course)
        presenter.setNextCursor(course.lastRequestCursor)
    }
}
