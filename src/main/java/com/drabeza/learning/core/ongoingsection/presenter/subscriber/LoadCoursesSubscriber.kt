/*
 * Rx subscriber that routes the course-loading result to the section view: completion ends
 * loading, and an error ends loading and hides the section.
 */
package com.drabeza.learning.core.ongoingsection.presenter.subscriber

import com.drabeza.learning.core.courselist.model.CourseList
import com.drabeza.learning.core.ongoingsection.contract.OngoingSectionView
import rx.Subscriber

class LoadCoursesSubscriber(
    private val view: OngoingSectionView
) : Subscriber<CourseList?>() {

    override fun onNext(courseList: CourseList?) {
        // A null emission is skipped; an empty list still reaches showCourses, which hides the
        // section.
        courseList?.let {
            view.showCourses(it)
        }
    }

    override fun onCompleted() {
        view.hideLoading()
    }

    override fun onError(error: Throwable?) {
        view.hideLoading()
        view.hideSectionOnError()
    }
}
