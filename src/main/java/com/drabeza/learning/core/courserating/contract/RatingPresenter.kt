/*
 * Declares the presenter actions for the course rating screen: choosing one to five stars, sending
 * a commented rating, logging the result, and opening the course or certificate.
 */
package com.drabeza.learning.core.courserating.contract

import com.drabeza.learning.core.certificate.model.FinishedCourse
import com.drabeza.learning.core.view.Presenter

interface RatingPresenter: Presenter {

    fun openCourse()

    fun setup(finishedCourse: FinishedCourse?, certificateId: String?)

    fun recordOpinion(success: Boolean, comment: String)

    fun selectFourStars()

    fun selectFiveStars()

    fun selectTwoStars()

    fun sendRating(comment: String)

    fun openCertificate()

    fun selectOneStar()

    fun selectThreeStars()
}
