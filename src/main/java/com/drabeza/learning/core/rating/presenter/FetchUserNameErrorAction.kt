/*
 * Rx error callback that passes a non-null error to the presenter's fetch-name handler.
 */
package com.drabeza.learning.core.rating.presenter

import rx.functions.Action1

internal class FetchUserNameErrorAction(private val presenter: RateCoursePresenterImpl) : Action1<Throwable?> {
    override fun call(e: Throwable?) = presenter.onFetchNameError(e!!)
}
