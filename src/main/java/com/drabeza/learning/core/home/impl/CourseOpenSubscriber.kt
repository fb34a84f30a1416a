package com.drabeza.learning.core.home.impl

import com.drabeza.learning.core.course.domain.Course
import rx.SingleSubscriber

/**
 * Tracks the course opening once the course is loaded
 */
internal class CourseOpenSubscriber(private val presenter: DrawerPresenter) :
    SingleSubscriber<Course>() {

    /**
     * false marks a course banner rather than a plan banner.
     */
    override fun onSuccess(course: Course) {
        presenter.trackOpen(course.id, course.title, false)
    }

    /**
     * Failures are dropped, because the course screen is opened without waiting for this load.
     */
    override fun onError(error: Throwable?) {
    }
}
