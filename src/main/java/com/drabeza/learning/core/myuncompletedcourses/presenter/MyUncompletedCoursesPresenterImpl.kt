/*
 * Coordinates the uncompleted-courses screen. When the activity is created, it prepares the view,
 * shows a spinner and subscribes an initial load. That load's subscriber appends each course,
 * writes the course's cursor back through setCourseId, and finally asks the view to refresh the
 * count. Later page loads reuse the stored cursor, and each count change decides whether the
 * not-logged, empty or list state is shown.
 */
package com.drabeza.learning.core.myuncompletedcourses.presenter

import android.os.Bundle
import com.drabeza.learning.core.mycourses.repository.MyCourse
import com.drabeza.learning.core.mycourses.usecase.LoadMoreCoursesUseCase
import com.drabeza.learning.core.mycourses.usecase.UnfinishedCoursesUseCase
import com.drabeza.learning.core.session.SessionStore
import com.drabeza.learning.core.presenter.BasePresenter2
import com.drabeza.learning.core.mycourses.presenter.impl.MyCoursesPresenterImpl
import com.drabeza.learning.core.myuncompletedcourses.MyUncompletedCoursesPresenter
import com.drabeza.learning.core.myuncompletedcourses.MyUncompletedCoursesView
import com.drabeza.learning.core.myuncompletedcourses.presenter.loader.LoadMoreCoursesSubscriber
import com.drabeza.learning.core.myuncompletedcourses.presenter.loader.UncompletedCoursesSubscriber

class MyUncompletedCoursesPresenterImpl(private val view: MyUncompletedCoursesView,
                                        private val interactor: UnfinishedCoursesUseCase,
                                        private val loadMoreUncompletedCoursesInteractor: LoadMoreCoursesUseCase,
                                        private val sessionUser: SessionStore) : BasePresenter2(), MyUncompletedCoursesPresenter {

    /**
     * Despite its name, this holds the lastRequestCursor of the most recently received course and
     * serves as the cursor for the next page; it stays null until a subscriber delivers a course.
     */
    private var courseId: String? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view.initialize()
        view.showLoading()
        // The initialize and showLoading calls come first so that courses delivered by the
        // subscriber land in a ready list; the subscription is kept in the base presenter's
        // subscriptions.
        subscriptions.add(interactor.subscribe(UncompletedCoursesSubscriber(view, this)))
    }

    override fun onCoursesCountChanged(coursesCount: Int) {
        val hasCourses = coursesCount > 0
        // The refresh is emitted before the login check, so it goes out even for logged-out users.
        MyCoursesPresenterImpl.RefreshEvents.emitRefresh(hasCourses)

        // For example, count 3 while logged in shows the list with "3", count 0 shows the empty
        // state, and when logged out only the not-logged state is shown, leaving list and empty
        // views as they were.
        if (sessionUser.isLoggedIn()) {
            view.hideNotLoggedState()
            if (hasCourses) {
                view.showCoursesList()
                view.showCoursesCount(coursesCount)
            } else {
                view.showEmptyState()
            }
        } else {
            view.showNotLoggedState()
        }
    }

    override fun onCourseClicked(myCourse: MyCourse) {
        view.openCourse(myCourse.id)
    }

    override fun onLoginClicked() {
        view.openLogin()
    }

    override fun onHomeClicked() {
        view.navigateToHome()
    }

    override fun loadMoreCourses() {
        // With no cursor yet (null), a scroll to the bottom does nothing; otherwise the next page
        // starts from the last stored cursor.
        courseId?.let {
            view.onEmptyHook()
            subscriptions.add(loadMoreUncompletedCoursesInteractor.loadMore(it, LoadMoreCoursesSubscriber(view, this)))
        }
    }

    override fun setCourseId(courseId: String?) {
        this.courseId = courseId
    }
}
