/*
 * Runs the course-rating screen. loadCourse stores the course id, initializes the view and fetches
 * the user name. Each rate method lights stars in the view and records a score of one to five.
 * submitRating validates name, comment and score, then saves them under the stored course id. Both
 * requests are Rx subscriptions added to the base presenter's subscriptions. Their callbacks
 * arrive through the small action classes, which hide the loading indicator before showing the
 * result.
 */
package com.drabeza.learning.core.rating.presenter

import android.util.Log
import com.drabeza.learning.core.input.TAG
import com.drabeza.learning.core.opinion.OpinionSubmitter
import com.drabeza.learning.core.presenter.BasePresenter2
import com.drabeza.learning.core.rating.RateCoursePresenter
import com.drabeza.learning.core.rating.RateCourseView
import com.drabeza.learning.core.user.fetch.FetchUserNameUseCase

class RateCoursePresenterImpl(private val view: RateCourseView,
                              private val rateCourseInteractor: OpinionSubmitter,
                              private val fetchUserNameInteractor: FetchUserNameUseCase) : BasePresenter2(), RateCoursePresenter {

    /**
     * Stays 0 until a rate method runs, so submitting before picking stars fails the 1..5 check.
     */
    private var rating: Int = 0
    /**
     * Set by loadCourse, which must run first: submitRating saves under it and the success message
     * receives it.
     */
    private var courseId: String = ""

    override fun reloadUserName() {
        view.showUserName(courseId)
    }

    override fun retryUserName() {
        view.showUserName(courseId)
    }

    override fun rateFourStars() = view.rateFourStars().also { rating = 4 }

    override fun rateFiveStars() = view.rateFiveStars().also { rating = 5 }

    override fun rateTwoStars() = view.rateTwoStars().also { rating = 2 }

    override fun rateOneStar() = view.rateOneStar().also { rating = 1 }

    override fun rateThreeStars() = view.rateThreeStars().also { rating = 3 }

    internal fun onRatingError(e: Throwable?) {
        view.hideLoading()
        view.ratingError()
        Log.e(TAG, "Unexpected error rating course", e)
    }

    internal fun onFetchNameError(e: Throwable) {
        view.hideLoading()
        Log.e(TAG, "Error fetching user name", e)
    }

    override fun submitRating(name: String?, opinion: String?) {
        if (!validateInput(name, opinion)) return
        view.showLoading()
        // The non-null assertions hold because validateInput rejected a null or blank name and
        // opinion.
        rateCourseInteractor
                .saveUserNameAndOpinion(name!!, courseId, opinion!!, rating)
                .subscribe(RatingSuccessAction(this), RatingErrorAction(this))
                .let { subscriptions.add(it) }
    }

    override fun loadCourse(courseId: String) {
        this.courseId = courseId
        view.initialize()
        view.showLoading()
        fetchUserNameInteractor.fetchUserName()
                .subscribe(FetchUserNameSuccessAction(this), FetchUserNameErrorAction(this))
                .let { subscriptions.add(it) }
    }

    internal fun showRatingResult(success: Boolean) {
        view.hideLoading()
        if (success) {
            view.showRatingResult()
            view.showSuccessMessage(courseId)
        } else {
            view.ratingError()
        }
    }

    internal fun showFetchedUserName(string: String) {
        view.hideLoading()
        view.showFetchedUserName(string)
    }

    /**
     * Checks every field without stopping early, so one submit can flag several; e.g. a blank name
     * with rating 0 shows both the name and rating errors.
     */
    private fun validateInput(name: String?, comment: String?): Boolean {
        var valid = true
        if (name.isNullOrBlank()) {
            valid = false
            view.showNameError()
        }
        if (comment.isNullOrBlank()) {
            valid = false
            view.showCommentError()
        }
        if (rating !in (1..5)) {
            valid = false
            view.showRatingRangeError()
        }
        return valid
    }
}
