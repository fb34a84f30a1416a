/*
 * Rx error callback passing the rating failure, possibly null, to the presenter.
 */
package com.drabeza.learning.core.rating.presenter

import rx.functions.Action1

internal class RatingErrorAction(private val presenter: RateCoursePresenterImpl) : Action1<Throwable?> {
    override fun call(e: Throwable?) = presenter.onRatingError(e)
}
