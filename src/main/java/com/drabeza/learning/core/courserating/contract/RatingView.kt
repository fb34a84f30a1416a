/*
 * Declares what the rating screen does when the presenter asks: draw star counts, toggle loading,
 * report validation and save errors, and navigate away.
 */
package com.drabeza.learning.core.courserating.contract

interface RatingView {
    fun renderOneStar()

    fun renderThreeStars()

    fun renderFiveStars()

    fun showSelectStarsError()

    fun renderTwoStars()

    fun renderFourStars()

    fun showCommentRequiredError()

    fun showSaveError()

    fun showCertificate(certificateUrl: String)

    fun showRatingSuccess(courseId: String)

    fun hideLoading()

    fun initialize()

    fun showLoading()
}
