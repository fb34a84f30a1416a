/*
 * Receives courses from a follow-up page request. Each course is appended to the view and its
 * cursor becomes the presenter's next paging position; both outcomes hide the load-more progress.
 */
package com.drabeza.learning.core.myuncompletedcourses.presenter.loader

import android.util.Log
import com.drabeza.learning.core.database.BaseSubscriber
import com.drabeza.learning.core.mycourses.repository.MyCourse
import com.drabeza.learning.core.myuncompletedcourses.MyUncompletedCoursesPresenter
import com.drabeza.learning.core.myuncompletedcourses.MyUncompletedCoursesView
import com.drabeza.learning.core.input.TAG

internal class LoadMoreCoursesSubscriber(private val view: MyUncompletedCoursesView,
                                         private val presenter: MyUncompletedCoursesPresenter) : BaseSubscriber<MyCourse>() {

    override fun onNext(course: MyCourse) {
        view.addCourse(course)
        // Since this runs per course, the cursor left after a page is that of the last course
        // emitted.
        presenter.setCourseId(course.lastRequestCursor)
    }

    override fun onCompleted() {
        view.hideLoadMoreProgress()
    }

    override fun onError(e: Throwable) {
        Log.e(TAG, "Error while loading more courses", e)
        view.hideLoadMoreProgress()
        // The view's logLoadMoreError only logs; no message is shown to the user.
        view.logLoadMoreError()
    }
}
