/*
 * Declares the calls a course-rating screen makes: loading a course and user name, choosing one to
 * five stars, and submitting.
 */
package com.drabeza.learning.core.rating

import com.drabeza.learning.core.view.Presenter

interface RateCoursePresenter : Presenter {

    fun reloadUserName()

    fun retryUserName()

    fun loadCourse(courseId: String)

    fun submitRating(name: String?, opinion: String?)

    fun rateFourStars()

    fun rateFiveStars()

    fun rateTwoStars()

    fun rateOneStar()

    fun rateThreeStars()
}
