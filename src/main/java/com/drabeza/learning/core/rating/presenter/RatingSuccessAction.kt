/*
 * Rx success callback passing the rating result, which must be non-null, to the presenter.
 */
package com.drabeza.learning.core.rating.presenter

import rx.functions.Action1

internal class RatingSuccessAction(private val presenter: RateCoursePresenterImpl) : Action1<Boolean?> {
    override fun call(success: Boolean?) = presenter.showRatingResult(success!!)
}
