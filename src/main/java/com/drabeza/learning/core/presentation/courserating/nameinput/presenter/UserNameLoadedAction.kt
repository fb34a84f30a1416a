package com.drabeza.learning.core.presentation.courserating.nameinput.presenter

import rx.functions.Action1

/**
 * Forwards a fetched user name to the presenter, which ends loading.
 */
internal class UserNameLoadedAction(private val presenter: NameInputPresenterImpl): Action1<String> {
    override fun call(userName: String) {
        presenter.showUserNameAndHide(userName)
    }
}
