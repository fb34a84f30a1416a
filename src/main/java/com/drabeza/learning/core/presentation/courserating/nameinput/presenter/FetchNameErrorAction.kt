/*
 * Rx error callback for the user name fetch. It passes the throwable to the presenter's
 * logFetchError.
 */
package com.drabeza.learning.core.presentation.courserating.nameinput.presenter

import rx.functions.Action1

internal class FetchNameErrorAction(private val presenter: NameInputPresenterImpl) : Action1<Throwable> {
    override fun call(error: Throwable?) {
        presenter.logFetchError(error)
    }
}
