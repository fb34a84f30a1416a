/*
 * Presenter contract for course rating: show the name input, or show a finished course that may be
 * null.
 */
package com.drabeza.learning.core.presentation.courserating

import com.drabeza.learning.core.certificate.model.FinishedCourse
import com.drabeza.learning.core.view.Presenter

interface CourseRatingPresenter : Presenter {
    fun showNameInput()
    fun showFinishedCourse(finishedCourse: FinishedCourse?)
}
