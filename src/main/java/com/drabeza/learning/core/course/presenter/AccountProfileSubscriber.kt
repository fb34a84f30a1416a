/*
 * Handles the account profile result for a course screen. On success it stores the account UUID as
 * a string, shows the certificate, refreshes the session, subscribes a CourseSubscriber and
 * refreshes course data, in that order; errors are ignored.
 */
package com.drabeza.learning.core.course.presenter

import com.drabeza.kiwi.sdk.api.model.account.AccountProfile
import com.drabeza.learning.core.course.presenter.subscriber.CourseSubscriber
import rx.SingleSubscriber

class AccountProfileSubscriber(private val presenter: CourseFragmentPresenter) : SingleSubscriber<AccountProfile>() {

    override fun onError(e: Throwable?) {
        // no-op
    }

    public override fun onSuccess(profile: AccountProfile) {
        val accountInfo = profile.getAccountInfo()
        presenter.sessionUser.saveKiwiAccountId(accountInfo.getAccountUUID().toString())
        presenter.view.showCertificate()
        presenter.refreshSession(presenter.courseId, true)
        // The subscription is added to presenter.subscriptions so the presenter keeps hold of it,
        // and the logged-in flag becomes CourseSubscriber's notifyPresenter.
        presenter.subscriptions.add(presenter.courseInteractor.subscribe(CourseSubscriber(presenter.view, presenter, presenter.sessionUser.isLoggedIn())))
        presenter.refreshCourseData()
    }
}
