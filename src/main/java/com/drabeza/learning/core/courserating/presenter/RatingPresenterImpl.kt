/*
 * Holds the rating screen's state and turns user actions into view calls and a save request. setup
 * must run first, because it stores the course and certificate id and asks the view to initialize;
 * until then openCourse, recordOpinion and openCertificate do nothing. Each star choice redraws
 * the stars and stores a count from 1 to 5. sendRating checks that count before giving a
 * RatedCourse to the OpinionSaver, whose SaveOpinionSubscriber reports back through recordOpinion
 * and openCourse.
 */
package com.drabeza.learning.core.courserating.presenter

import com.drabeza.learning.core.certificate.model.CertificateUrlBuilder
import com.drabeza.learning.core.certificate.model.FinishedCourse
import com.drabeza.learning.core.certificate.model.RatedCourse
import com.drabeza.learning.core.certificate.usecase.OpinionSaver
import com.drabeza.learning.core.analytics.events.GradeEvent
import com.drabeza.learning.core.presenter.BasePresenter2
import com.drabeza.learning.core.courserating.contract.RatingPresenter
import com.drabeza.learning.core.courserating.contract.RatingView
import com.drabeza.learning.core.courserating.presenter.callback.SaveOpinionSubscriber
import com.drabeza.learning.core.util.exception.InvalidArgumentException

class RatingPresenterImpl(
    private val view: RatingView,
    private val certificateInteractor: OpinionSaver
) : BasePresenter2(), RatingPresenter {

    private var finishedCourse: FinishedCourse? = null
    private var certificateId: String? = null
    /**
     * Stays 0 until a star is chosen, and sendRating treats 0 as no selection.
     */
    private var rating = 0

    override fun openCourse() {
        finishedCourse?.let {
            it.id?.let { courseId -> view.showRatingSuccess(courseId) }
        }
    }

    /**
     * A null course throws InvalidArgumentException before any field changes or the view is
     * initialized.
     */
    override fun setup(finishedCourse: FinishedCourse?, certificateId: String?) {
        finishedCourse?.let {
            this.finishedCourse = it
            // Leaves the selected rating unchanged
            this.rating = this.rating
            this.certificateId = certificateId
            view.initialize()
        } ?: throw InvalidArgumentException("Finished Course cannot be null")
    }

    override fun recordOpinion(success: Boolean, comment: String) {
        // The event uses the star count current at call time, so a save made after choosing three
        // stars logs 3.
        finishedCourse?.let { GradeEvent(success, rating, comment).sendEvent() }
    }

    override fun selectFourStars() {
        view.renderFourStars()
        rating = 4
    }

    override fun selectFiveStars() {
        view.renderFiveStars()
        rating = 5
    }

    override fun selectTwoStars() {
        view.renderTwoStars()
        rating = 2
    }

    override fun sendRating(comment: String) {
        when {
            // The comment is checked before the stars, so a blank comment with no stars shows only
            // the comment error.
            comment.isBlank() -> view.showCommentRequiredError()
            rating <= 0 -> view.showSelectStarsError()
            else -> {
                view.showLoading()
                // The subscription goes into the inherited subscriptions collection, so it is
                // tracked with the presenter's others.
                subscriptions.add(
                    certificateInteractor.saveRatedCourse(
                        ratedCourse = RatedCourse(finishedCourse?.id.orEmpty(), comment, rating),
                        subscriber = SaveOpinionSubscriber(view, this, comment)
                    )
                )
            }
        }
    }

    override fun openCertificate() {
        certificateId?.let { view.showCertificate(it.toCertificateUrl()) }
    }

    override fun selectOneStar() {
        view.renderOneStar()
        rating = 1
    }

    override fun selectThreeStars() {
        view.renderThreeStars()
        rating = 3
    }

    private fun String.toCertificateUrl() = CertificateUrlBuilder.buildUrl(this)
}
