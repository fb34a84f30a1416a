/*
 * Reacts to a single Boolean result. processCourse runs only when the value is false, the
 * presenter's course is non-null and courseCompleted is set; a true value or an error does
 * nothing.
 */
package com.drabeza.learning.core.course.presenter

import rx.SingleSubscriber

class SingleBooleanSubscriber(private val presenter: CourseFragmentPresenter) : SingleSubscriber<Boolean>() {

    override fun onError(e: Throwable?) {
        // no-op
    }

    override fun onSuccess(value: Boolean?) {
        handleResult(value!!)
    }

    private fun handleResult(value: Boolean) {
        if (!value) {
            // The course is read into a local so the null check still holds when processCourse is
            // called, since it is a property of another object.
            val course = presenter.course
            if (course != null && presenter.courseCompleted) {
                presenter.processCourse(course)
            }
        }
    }
}
