/*
 * Presenter for the user's completed courses. On activity creation it sets up the view, listens
 * for app-wide refresh events, then starts the first load, whose observer feeds courses into the
 * view. Observers write each course's cursor back through setNextCursor, and loadMoreCourses uses
 * the latest one to fetch the next page. Every subscription goes into the inherited subscriptions
 * collection.
 */
package com.drabeza.learning.core.mycourses.presenter.impl

import android.os.Bundle
import com.drabeza.learning.core.course.finished.MyFinishedCoursesLoader
import com.drabeza.learning.core.course.finished.MyFinishedCoursesPager
import com.drabeza.learning.core.mycourses.repository.MyCourse
import com.drabeza.learning.core.session.SessionStore
import com.drabeza.learning.core.mycourses.contract.MyCoursesPresenterContract
import com.drabeza.learning.core.mycourses.contract.MyCoursesView
import com.drabeza.learning.core.mycourses.presenter.callback.CompletedCoursesObserver
import com.drabeza.learning.core.mycourses.presenter.callback.LoadMoreCoursesObserver
import com.drabeza.learning.core.presenter.BasePresenter2
import rx.subjects.PublishSubject

class MyCoursesPresenterImpl(
    private val view: MyCoursesView,
    private val interactor: MyFinishedCoursesLoader,
    private val loadMoreCompletedCoursesInteractor: MyFinishedCoursesPager,
    private val sessionUser: SessionStore,
) : BasePresenter2(), MyCoursesPresenterContract {

    /**
     * Cursor for the next page; it is null until a course has been received, and while it is null
     * loadMoreCourses does nothing.
     */
    private var nextCursor: String? = null

    /**
     * Process-wide singleton; as a PublishSubject it delivers only values emitted after a
     * presenter subscribes, so earlier emits are lost.
     */
    object RefreshEvents {
        private val refreshSubject = PublishSubject.create<Boolean>()

        fun getRefreshSubject(): PublishSubject<Boolean> {
            return refreshSubject
        }

        fun emitRefresh(refresh: Boolean) {
            refreshSubject.onNext(refresh)
        }
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        this.view.initialize()
        view.showLoading()
        // Subscribed before the first load starts; both subscriptions are added to
        // subscriptions.
        subscribeToRefreshEvents()
        subscriptions.add(interactor.subscribe(CompletedCoursesObserver(view, this)))
    }

    private fun subscribeToRefreshEvents() {
        subscriptions.add(
            RefreshEvents.getRefreshSubject()
                .subscribe(RefreshEventAction(this), RefreshErrorAction(this))
        )
    }

    override fun reloadCourses() {
        view.hideCourses()
    }

    override fun showCourseCount(count: Int) {
        if (sessionUser.isLoggedIn()) {
            view.hideEmptyState()
            // For example, a count of 0 shows the empty state, while a count of 3 shows the
            // content and a label with 3.
            if (count <= 0) {
                view.showEmptyState()
                return
            }
            view.showCourseContent()
            view.showCourseCountLabel(count)
            return
        }
        // Logged-out users get only the not-logged-in state; the empty state is left untouched.
        view.showNotLoggedIn()
    }

    override fun retry() {
        view.navigateBack()
    }

    override fun loadMoreCourses() {
        nextCursor?.let { nextCursor ->
            view.showCourseList()
            // Each call starts a new page request from the current cursor, which is replaced as
            // that page's courses arrive.
            subscriptions.add(loadMoreCompletedCoursesInteractor.loadMore(nextCursor, LoadMoreCoursesObserver(view, this)))
        }
    }

    override fun onMyCourseClicked(myCourse: MyCourse) {
        view.showCourseTitle(myCourse.id)
    }

    override fun setNextCursor(cursor: String?) {
        this.nextCursor = cursor
    }

    companion object {
        fun forwardRefreshEvent(presenter: MyCoursesPresenterImpl, refresh: Boolean) {
            applyRefreshState(presenter, refresh)
        }

        private fun applyRefreshState(presenter: MyCoursesPresenterImpl, refresh: Boolean) {
            // true shows load-more progress; false shows the error state.
            if (refresh) {
                presenter.view.showLoadMoreProgress()
            } else {
                presenter.view.showErrorState()
            }
        }
    }
}
