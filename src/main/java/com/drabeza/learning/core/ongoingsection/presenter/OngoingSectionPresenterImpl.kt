/*
 * Drives the ongoing-courses section. On creation it prepares the view, then either loads
 * unfinished courses through the interactor or hides the section for a guest. Loading results
 * reach the view through a LoadCoursesSubscriber, while taps are forwarded straight to view
 * navigation.
 */
package com.drabeza.learning.core.ongoingsection.presenter

import android.os.Bundle

import com.drabeza.learning.core.category.CategoryCourse
import com.drabeza.learning.core.courses.unfinished.interactor.UnfinishedCoursesInteractor
import com.drabeza.learning.core.ongoingsection.contract.OngoingSectionPresenter
import com.drabeza.learning.core.ongoingsection.presenter.subscriber.LoadCoursesSubscriber
import com.drabeza.learning.core.ongoingsection.contract.OngoingSectionView
import com.drabeza.learning.core.presenter.BasePresenter2
import com.drabeza.learning.core.session.SessionStore

class OngoingSectionPresenterImpl(
    private val view: OngoingSectionView,
    private val interactor: UnfinishedCoursesInteractor,
    private val sessionUser: SessionStore
) : BasePresenter2(), OngoingSectionPresenter {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // initialize and setupSectionList must run before loading, because the subscriber later
        // feeds courses into the adapter that setupSectionList creates.
        view.initialize()
        view.setupSectionList()
        view.showLoading()

        if (sessionUser.isLoggedIn()) {
            subscriptions.add(
                interactor.subscribe(LoadCoursesSubscriber(view))
            )
        } else {
            view.hideSectionForGuest()
        }
    }

    override fun onCourseClick(course: CategoryCourse) {
        view.openCourse(course)
    }

    override fun onContinueClick() {
        view.openMyCourses()
    }
}
