/*
 * Observer for a further page of courses. Like the first-page observer, it appends each course and
 * stores its cursor, but on completion it only hides the load-more indicator, and on error it
 * shows a load-more error instead of a general one.
 */
package com.drabeza.learning.core.mycourses.presenter.callback

import android.util.Log
import com.drabeza.learning.core.mycourses.repository.MyCourse
import com.drabeza.learning.core.database.BaseSubscriber
import com.drabeza.learning.core.input.TAG
import com.drabeza.learning.core.mycourses.contract.MyCoursesPresenterContract
import com.drabeza.learning.core.mycourses.contract.MyCoursesView

class LoadMoreCoursesObserver(private val view: MyCoursesView,
                              private val presenter: MyCoursesPresenterContract
): BaseSubscriber<MyCourse>() {
    override fun onNext(course: MyCourse) {
        view.addCourse(course)
        presenter.setNextCursor(course.lastRequestCursor)
    }

    override fun onCompleted() {
        view.hideLoadMore()
    }

    override fun onError(e: Throwable?) {
        Log.e(TAG, "Error while loading more courses", e)
        view.hideLoadMore()
        view.showLoadMoreError()
    }

}
