/*
 * Passes each refresh value from the event stream to the presenter's companion handler.
 */
package com.drabeza.learning.core.mycourses.presenter.impl

import rx.functions.Action1

internal class RefreshEventAction(private val presenter: MyCoursesPresenterImpl) : Action1<Boolean> {
    override fun call(refresh: Boolean) {
        MyCoursesPresenterImpl.forwardRefreshEvent(this.presenter, refresh)
    }
}
