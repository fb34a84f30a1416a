/*
 * Rx success callback handing the fetched name to the presenter; null throws NullPointerException.
 */
package com.drabeza.learning.core.rating.presenter

import rx.functions.Action1

internal class FetchUserNameSuccessAction(private val presenter: RateCoursePresenterImpl) : Action1<String?> {
    override fun call(s: String?) = presenter.showFetchedUserName(s!!)
}
