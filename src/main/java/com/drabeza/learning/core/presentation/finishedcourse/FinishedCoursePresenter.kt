/*
 * Drives a two-step finished-course flow. showFinishedCourse stores the course and opens name
 * input, then showNameInput opens the certificate for the stored course id.
 */
package com.drabeza.learning.core.presentation.finishedcourse

import com.drabeza.learning.core.certificate.model.FinishedCourse
import com.drabeza.learning.core.presentation.courserating.CourseRatingFlow
import com.drabeza.learning.core.presentation.courserating.CourseRatingPresenter
import com.drabeza.learning.core.util.exception.InvalidArgumentException
import com.drabeza.learning.core.presenter.BasePresenter2

class FinishedCoursePresenter(private val view: CourseRatingFlow) : BasePresenter2(), CourseRatingPresenter {

    private var finishedCourse: FinishedCourse? = null

    override fun showFinishedCourse(finishedCourse: FinishedCourse?) {
        // A null course throws before anything is stored, so showNameInput keeps acting on any
        // earlier course.
        if (finishedCourse == null) {
            throw InvalidArgumentException("Finished course cannot be null")
        }

        this.finishedCourse = finishedCourse

        view.openNameInput(finishedCourse)
    }

    override fun showNameInput() {
        // Does nothing if showFinishedCourse has not yet stored a course.
        finishedCourse?.let {
            view.openCertificate(it.id)
        }
    }
}
