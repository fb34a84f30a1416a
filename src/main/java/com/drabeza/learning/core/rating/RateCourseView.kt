package com.drabeza.learning.core.rating

interface RateCourseView {

    fun initialize()

    /**
     * Shows the user's name input error
     */
    fun showNameError()

    /**
     * Shows an error for when the used leaves an invalid comment
     */
    fun showCommentError()

    /**
     * Shows an error for when the users leaves an invalid rating value
     */
    fun showRatingRangeError()

    fun showSuccessMessage(courseId: String)

    fun showUserName(name: String)

    fun hideLoading()
    fun showLoading()

    fun ratingError()

    fun showRatingResult()

    fun showFetchedUserName(string: String?)

    /**
     * The presenter calls these when a star is chosen and keeps the matching rating value itself.
     */
    fun rateFourStars()
    fun rateFiveStars()
    fun rateTwoStars()
    fun rateOneStar()
    fun rateThreeStars()

}
